/*
 * Drives the process workflow end to end over HTTP against the running app, and uses JdbcTemplate
 * to count, read and adjust rows directly. The first test to run ingests one batch of processes as
 * Superuser. Each test that changes a process claims a different one by counting down from the
 * newest id. Every helper logs in again for each call, and the token travels either as a header or
 * inside the JSON body, depending on the endpoint.
 */
package bovine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
public class WorkflowTest {

    @Autowired
    TestRestTemplate rest;

    @Autowired
    JdbcTemplate jdbc;

    // this run's ingest, done once: how many procs it added, and the newest; each test takes fresh ones below it
    private static int added;
    /**
     * Holds MAX(ID) after the ingest; it stays 0 until then, and the guard below tests for that.
     */
    private static int newest;
    /**
     * How many processes freshProc has handed out so far.
     */
    private static int taken;

    @Before
    public void ingestOnce() {
        // JUnit 4 builds a new instance for each test method, so the once-only guard must rest on
        // static fields.
        if (newest == 0) {
            // Counting before and after measures only this run's ingest, even if the table already
            // held rows.
            int before = jdbc.queryForObject("SELECT COUNT(*) FROM TBLB_PROC", Integer.class);
            send(HttpMethod.GET, "/ingest", login("Superuser", "superpass"), null);
            added = jdbc.queryForObject("SELECT COUNT(*) FROM TBLB_PROC", Integer.class) - before;
            newest = jdbc.queryForObject("SELECT MAX(ID) FROM TBLB_PROC", Integer.class);
        }
    }

    private int freshProc() {
        // The post-increment returns newest on the first call, then newest - 1, and so on; for
        // newest 1500 the first two calls give 1500 and 1499. This works only while the ids below
        // newest are unclaimed ingested processes.
        return newest - taken++;
    }

    /**
     * Posts the password as the raw body to /login/{name}; it returns the token text, or the error
     * message when the login is refused.
     */
    private String login(String name, String password) {
        return rest.postForObject("/login/" + name, password, String.class);
    }

    /**
     * Puts the token in a "token" header for endpoints such as /ingest, setVar and advance, and
     * discards the response body.
     */
    private ResponseEntity<Void> send(HttpMethod method, String url, String token, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("token", token);
        return rest.exchange(url, method, new HttpEntity<>(body, headers), Void.class);
    }

    /**
     * Builds the JSON body {"token": ...} that /proc/{id} and the list endpoints read in place of
     * a header.
     */
    private Map<String, Object> token(String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        return body;
    }

    /**
     * The detail reply is parsed into a raw Map with state, assignee, variables and transitions
     * keys.
     */
    private ResponseEntity<Map> proc(int id, String token) {
        return rest.postForEntity("/proc/" + id, token(token), Map.class);
    }

    /**
     * Always reads as a freshly logged-in Superuser and returns the variables map from the detail
     * reply.
     */
    private Map<String, String> vars(int id) {
        return (Map<String, String>) proc(id, login("Superuser", "superpass")).getBody().get("variables");
    }

    private ResponseEntity<Void> setVar(int id, String key, String value, String token) {
        Map<String, String> var = new HashMap<>();
        var.put("key", key);
        var.put("value", value);
        // The endpoint takes a JSON array of key-value objects; here the array holds one entry.
        return send(HttpMethod.POST, "/proc/" + id + "/setVar", token, new Object[]{var});
    }

    private void setVar(int id, String key, String value) {
        setVar(id, key, value, login("Superuser", "superpass"));
    }

    private ResponseEntity<Void> advance(int id, int transition, String token) {
        // The transition id is sent as a bare JSON number body.
        return send(HttpMethod.POST, "/proc/" + id + "/advance", token, transition);
    }

    private void advance(int id, int transition) {
        advance(id, transition, login("Superuser", "superpass"));
    }

    /**
     * Reads state and assignee as names, from Superuser's view of the detail.
     */
    private void assertAt(int id, String state, String assignee) {
        Map detail = proc(id, login("Superuser", "superpass")).getBody();
        assertEquals(state, detail.get("state"));
        assertEquals(assignee, detail.get("assignee"));
    }

    @Test
    public void ingestAddsOpenProcsForSuperuser() {
        // The ingest must add exactly 500 processes, and the newest one starts at Assign with
        // Superuser as assignee.
        assertEquals(500, added);
        assertAt(newest, "Assign", "Superuser");
        assertEquals("905i Task", vars(newest).get("Type Name"));

        // A bad header token gets 403; the unchanged MAX(ID) shows that no second batch was
        // inserted.
        assertEquals(403, send(HttpMethod.GET, "/ingest", "bad", null).getStatusCodeValue());
        assertEquals(newest, (int) jdbc.queryForObject("SELECT MAX(ID) FROM TBLB_PROC", Integer.class));
    }

    @Test
    public void procListsAnswerPagesAndRefuseBadToken() {
        Map<String, Object> input = token(login("Superuser", "superpass"));
        input.put("start", 0);
        input.put("pageSize", 5);
        input.put("module", "905i Task");
        input.put("asc", true);
        input.put("sortCol", "id");
        // All three list kinds must fill a page of 5, but only "mine" is checked for its assignee.
        for (String list : new String[]{"all", "mine", "associated"}) {
            List<Map> page = rest.postForObject("/procList/" + list, input, List.class);
            assertEquals(list, 5, page.size());
            if (list.equals("mine")) {
                assertTrue(list, page.stream().allMatch(p -> "Superuser".equals(p.get("assignee"))));
            }
        }
        // With a bad token the list endpoint answers 403 with an empty JSON array rather than an
        // error object.
        input.put("token", "bad");
        ResponseEntity<List> refused = rest.postForEntity("/procList/all", input, List.class);
        assertEquals(403, refused.getStatusCodeValue());
        assertTrue(refused.getBody().isEmpty());
    }

    @Test
    public void procDetailOffersTransitionsOnlyToAssigneeOrSuperuser() {
        int id = freshProc();
        // A fresh process at Assign offers only the Assign transition to Superuser, while the
        // reviewer, who is not its assignee, is offered none.
        List<Map> offered = (List<Map>) proc(id, login("Superuser", "superpass")).getBody().get("transitions");
        assertEquals(1, offered.size());
        assertEquals("Assign", offered.get(0).get("name"));
        assertTrue(((List) proc(id, login("reviewer", "reviewpass")).getBody().get("transitions")).isEmpty());
        assertEquals(403, proc(id, "bad").getStatusCodeValue());

        // The token is issued while LAST_ACTION_TIME is current; moving that time 31 minutes back
        // makes the same token be refused.
        String lapsed = login("reviewer", "reviewpass");
        jdbc.update("UPDATE TBLB_USER SET LAST_ACTION_TIME = ? WHERE NAME = 'reviewer'",
                System.currentTimeMillis() - 31 * 60 * 1000);
        assertEquals(403, proc(id, lapsed).getStatusCodeValue());
    }

    @Test
    public void associatedListMatchesWholeNamesInRequestedOrder() {
        Map<String, Object> input = token(login("Superuser", "superpass"));
        input.put("start", 0);
        input.put("pageSize", 5);
        input.put("asc", false);
        input.put("sortCol", "id");
        List<Map> page = rest.postForObject("/procList/associated", input, List.class);
        // In a descending sort by id, each row's id must exceed the id of the row after it.
        for (int index = 1; index < page.size(); index++) {
            assertTrue((int) page.get(index - 1).get("id") > (int) page.get(index).get("id"));
        }

        // Super is a prefix of Superuser, so its empty associated list shows that names match
        // whole rather than as substrings.
        jdbc.update("INSERT INTO TBLB_USER (ID, NAME, PASSWORD, LAST_ACTION_TIME) VALUES (99, 'Super', 'pass', 0)");
        // The finally block deletes the extra user even when the assertion fails, so the row does
        // not leak into later tests.
        try {
            input.put("token", login("Super", "pass"));
            assertTrue(rest.postForObject("/procList/associated", input, List.class).isEmpty());
        } finally {
            jdbc.update("DELETE FROM TBLB_USER WHERE ID = 99");
        }
    }

    @Test
    public void requiredVarsShowCurrentValues() {
        int id = freshProc();
        // Transition 1 lists Reviewer first; its value is null while unset and then mirrors what
        // setVar stored.
        List<Map> fields = rest.getForObject("/requiredVars/" + id + "/1", List.class);
        assertEquals("Reviewer", fields.get(0).get("name"));
        assertNull(fields.get(0).get("value"));
        setVar(id, "Reviewer", "reviewer");
        fields = rest.getForObject("/requiredVars/" + id + "/1", List.class);
        assertEquals("reviewer", fields.get(0).get("value"));
    }

    @Test
    public void setVarStoresOnlyValidValues() {
        int id = freshProc();
        // The values Maybe for Discrepancy and nobody for Reviewer are dropped without an error,
        // and a bad token gets 403; only the valid Yes is kept afterwards.
        setVar(id, "Discrepancy", "Maybe");
        setVar(id, "Reviewer", "nobody");
        assertEquals(403, setVar(id, "Discrepancy", "No", "bad").getStatusCodeValue());
        Map<String, String> stored = vars(id);
        assertTrue(!stored.containsKey("Discrepancy") && !stored.containsKey("Reviewer"));
        setVar(id, "Discrepancy", "Yes");
        assertEquals("Yes", vars(id).get("Discrepancy"));

        // The 300 x characters must land as exactly one Notes row of TBLB_HEAVY_OBJECT for this
        // process.
        setVar(id, "Notes", new String(new char[300]).replace('\0', 'x'));
        assertEquals(1, (int) jdbc.queryForObject(
                "SELECT COUNT(*) FROM TBLB_HEAVY_OBJECT WHERE PROC = ? AND NAME = 'Notes'", Integer.class, id));
    }

    @Test
    public void advanceRefusesIllegalOrUnreadyTransitions() {
        int id = freshProc();
        // From Assign, transition 5 is not offered and transition 1 still lacks Reviewer, so both
        // calls leave the process where it was.
        advance(id, 5);
        assertAt(id, "Assign", "Superuser");
        advance(id, 1);
        assertAt(id, "Assign", "Superuser");

        setVar(id, "Reviewer", "reviewer");
        // With Reviewer set, a bad token still gets 403, and the reviewer cannot advance because
        // it is not the assignee.
        assertEquals(403, advance(id, 1, "bad").getStatusCodeValue());
        advance(id, 1, login("reviewer", "reviewpass"));
        assertAt(id, "Assign", "Superuser");
    }

    @Test
    public void procWalksToClosedChangingAssignee() {
        // Walks transitions 1 to 5 in order; the assignee becomes reviewer once Reviewer is set,
        // passes to chief for Concurrence I, then returns to reviewer.
        int id = freshProc();
        setVar(id, "Reviewer", "reviewer");
        advance(id, 1);
        assertAt(id, "Review", "reviewer");
        advance(id, 2);
        assertAt(id, "Concurrence I", "chief");
        advance(id, 3);
        assertAt(id, "Concurrence Complete", "reviewer");
        advance(id, 4);
        assertAt(id, "Closeout", "reviewer");
        advance(id, 5);
        assertAt(id, "Closed", "reviewer");
        Map<String, String> vars = vars(id);
        // Closing stamps Date Closed with today's date in MM/dd/yyyy form.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), vars.get("Date Closed"));
        // Index 6 skips the "MM/dd/" part, leaving the four-digit year; the year in Sort Date must
        // be exactly 1000 more than the year in Date Received.
        int received = Integer.parseInt(vars.get("Date Received").substring(6));
        assertEquals(received + 1000, Integer.parseInt(vars.get("Sort Date").substring(6)));
    }
}
