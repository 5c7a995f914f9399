/*
 * Checks the tab and variable lookup endpoints against seeded data. The paths are /tab/{tab},
 * /vars/{taskstream}, /vars/{taskstream}/{tab} and /tabs/{taskstream}, and no request carries a
 * token. The returned names are compared as sets, so the order does not matter.
 */
package bovine.app;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
public class TabControllerTest {

    @Autowired
    TestRestTemplate rest;

    /**
     * Reads the reply as a JSON string array; a different order or a repeated name still passes,
     * but a missing or extra name fails.
     */
    private void assertNames(String url, String... names) {
        assertEquals(new HashSet<>(Arrays.asList(names)),
                new HashSet<>(Arrays.asList(rest.getForObject(url, String[].class))));
    }

    @Test
    public void varsOfTab() {
        assertNames("/tab/Summary", "STN", "Company Name", "Submitter Name", "Date Received");
    }

    @Test
    public void varsOfTaskstream() {
        // The template expander percent-encodes the space in the taskstream name before sending.
        assertNames("/vars/oceSubmission", "STN", "Company Name", "Date Received");
        assertNames("/vars/905i Task", "STN", "Company Name", "Submitter Name", "Date Received", "Reviewer",
                "Contractor Review", "New Product Indicator", "Discrepancy", "Date Closed", "Potential Violations",
                "Files Tagged Incorrectly");
    }

    @Test
    public void varsOfTabOfTaskstream() {
        // Only the Review tab's variables come back, a subset of the taskstream's full list above.
        assertNames("/vars/905i Task/Review", "Reviewer", "Contractor Review", "New Product Indicator", "Discrepancy");
    }

    @Test
    public void tabsOfTaskstream() {
        assertNames("/tabs/905i Task", "Summary", "Review", "Closeout");
    }
}
