/*
 * REST endpoints that change a process: advance it along a transition, write its variables, or
 * list what a transition requires. The "token" header is checked through AuthenticationService
 * before ProcService does the work. Advancing needs the resolved User, because ProcService checks
 * whether that user may transition; setVar only needs a valid token.
 */
package bovine.app;

import bovine.app.model.User;
import bovine.app.model.dto.SetVarDTO;
import bovine.app.model.dto.TransitionFieldDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaskAdvanceController {

    @Autowired
    ProcService procService;

    @Autowired
    RecFieldService recFieldService;

    @Autowired
    AuthenticationService authService;

    @CrossOrigin
    @RequestMapping(value = "/proc/{id}/advance", method = RequestMethod.POST)
    public ResponseEntity<Void> advanceTask(@PathVariable int id, @RequestHeader("token") String token,
                                            @RequestBody int transition) {
        System.out.println("call to /proc/" + id +"/advance");
        User user = authService.getUserFromToken(token);
        if (user == null) {
            return ResponseEntity.status(403).build();
        }
        // Returns 200 even when advanceProc rejects the transition or finds a required field
        // missing, because advanceProc only logs those cases.
        procService.advanceProc(id, transition, user);
        return ResponseEntity.ok().build();
    }

    @CrossOrigin
    @RequestMapping( "/requiredVars/{procId}/{transitionId}")
    public List<TransitionFieldDTO> getRequiredVars(@PathVariable int procId, @PathVariable int transitionId) {
        System.out.println("call to /requiredVars/" + transitionId);
        return recFieldService.getFieldsRequiredByTransition(procId, transitionId);
    }

    @CrossOrigin
    @RequestMapping(value = "/proc/{id}/setVar", method = RequestMethod.POST)
    public ResponseEntity<Void> setVar(@PathVariable int id, @RequestHeader("token") String token,
                                       @RequestBody List<SetVarDTO> variables) {
        System.out.println("call to /proc/" + id +"/setVar");
        // validateToken also refreshes the token's last-action time.
        if (!authService.validateToken(token)) {
            return ResponseEntity.status(403).build();
        }
        // Returns 200 whether or not the logic module accepted the variables.
        procService.setVarForProc(id, variables);
        return ResponseEntity.ok().build();
    }


}
