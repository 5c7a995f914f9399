/*
 * REST endpoints that read processes, either one in detail or in paged lists; the token comes in
 * the request body rather than a header. Each endpoint checks the token with
 * AuthenticationService. On failure it answers 403, with a null body for the detail view and an
 * empty list for list views; otherwise it delegates to ProcService.
 */
package bovine.app;

import bovine.app.model.User;
import bovine.app.model.dto.InputDTO;
import bovine.app.model.dto.ProcDTO;
import bovine.app.model.dto.ProcListDTO;
import bovine.app.model.dto.ProcListInputDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaskFetchController {

    @Autowired
    ProcService procService;


    @Autowired
    AuthenticationService authService;

    @CrossOrigin
    @RequestMapping(value = "/proc/{id}", method = RequestMethod.POST)
    public ResponseEntity<ProcDTO> getProcDetail(@PathVariable int id, @RequestBody InputDTO input) {
        System.out.println("call to /proc/" + id);
        // The resolved user is needed because getProc offers only the transitions this user may
        // make.
        User user = authService.getUserFromToken(input.getToken());
        if (user != null) {
            return ResponseEntity.ok(procService.getProc(id, user));
        }
        return ResponseEntity.status(403).body(null);

    }
    @CrossOrigin
    @RequestMapping(value = "/procList/all", method = RequestMethod.POST)
    public ResponseEntity<List<ProcListDTO>> getProcList(@RequestBody ProcListInputDTO input) {
        System.out.println("call to /procList/all");
        if (authService.validateToken(input.getToken())) {
            // The token is checked but the user is not passed on, so every valid caller sees the
            // same pages.
            return ResponseEntity.ok(procService.getProcList(input));
        }
        return ResponseEntity.status(403).body(new ArrayList<>());

    }
    @CrossOrigin
    @RequestMapping(value = "/procList/mine", method = RequestMethod.POST)
    public ResponseEntity<List<ProcListDTO>>  getMyProcList(@RequestBody ProcListInputDTO input) {
        System.out.println("call to /procList/mine");
        if (authService.validateToken(input.getToken())) {
            // The token is resolved twice, and each call refreshes the last-action time. The first
            // refresh means the second lookup happens well within TIMEOUT_TIME.
            return ResponseEntity.ok(procService.getMyTasks(authService.getUserFromToken(input.getToken()), input));
        }
        return ResponseEntity.status(403).body(new ArrayList<>());
    }

    @CrossOrigin
    @RequestMapping(value = "/procList/associated", method = RequestMethod.POST)
    public ResponseEntity<List<ProcListDTO>>  getAssociatedProcList(@RequestBody ProcListInputDTO input) {
        System.out.println("call to /procList/associated");
        if (authService.validateToken(input.getToken())) {
            // Same validate-then-resolve pattern, then lists the processes associated with the
            // user's name.
            return ResponseEntity.ok(procService.getAssociatedProcs(authService.getUserFromToken(input.getToken()), input));
        }
        return ResponseEntity.status(403).body(new ArrayList<>());
    }
}
