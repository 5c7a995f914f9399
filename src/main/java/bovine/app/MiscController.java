/*
 * REST endpoints for a health check, login and bulk test-data ingestion. Login passes the
 * credentials to AuthenticationService and returns its token; ingest checks a token and then asks
 * ProcService to generate records.
 */
package bovine.app;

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
public class MiscController {

    @Autowired
    ProcService procService;

    @Autowired
    AuthenticationService authService;

    @CrossOrigin
    @RequestMapping("/test")
    public String getHealth() {
        return "OK";
    }

    @CrossOrigin
    @RequestMapping(value = "/login/{username}", method = RequestMethod.POST)
    public ResponseEntity<String> login(@PathVariable String username,
                                        @RequestBody String password) {
        System.out.println("Called login with username " +username);
        String token =  authService.getToken( username, password);
        if(token != null) {
            return ResponseEntity.ok(token);
        }
        return ResponseEntity.status(403).body("Invalid username or password");
    }

    @CrossOrigin
    @RequestMapping("/ingest")
    public ResponseEntity<Void> ingest(@RequestHeader("token") String token) {
        System.out.println("Ingest requested");
        // validateToken also refreshes the token's last-action time, which keeps the session
        // alive.
        if (!authService.validateToken(token)) {
            return ResponseEntity.status(403).build();
        }
        // Generates 500 mock 905i processes within this one request, saving each separately.
        procService.addMockData("905i");
        return ResponseEntity.ok().build();
    }
}
