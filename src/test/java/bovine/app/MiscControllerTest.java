/*
 * Boots the full application on a random port and checks two endpoints over HTTP. The first is the
 * /test health reply; the second is /login, which must issue a token only for the matching
 * password. Both rely on a seeded Superuser account whose password is superpass.
 */
package bovine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
public class MiscControllerTest {

    @Autowired
    TestRestTemplate rest;

    @Test
    public void healthAnswersOk() {
        assertEquals("OK", rest.getForObject("/test", String.class));
    }

    @Test
    public void loginGivesTokenOnlyForTheRightPassword() {
        ResponseEntity<String> ok = rest.postForEntity("/login/Superuser", "superpass", String.class);
        assertEquals(200, ok.getStatusCodeValue());
        // The token must be exactly 32 lowercase hexadecimal characters.
        assertTrue(ok.getBody().matches("[0-9a-f]{32}"));

        ResponseEntity<String> refused = rest.postForEntity("/login/Superuser", "wrong", String.class);
        // A wrong password gets 403 with a plain-text message in the body rather than an empty
        // one.
        assertEquals(403, refused.getStatusCodeValue());
        assertEquals("Invalid username or password", refused.getBody());
    }
}
