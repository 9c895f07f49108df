/*
 * Checks what the submit screen writes for the signed-in user: the coin, the time of the
 * submission, the day's count, the device address and a version. It also checks that pressing
 * Submit before the user's record is read changes nothing.
 */
package rensanix.com.rensanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    /**
     * Formats the time like the stored day, hour and minute fields; day 7 at 9:05 gives "7 9:5",
     * since no part is padded.
     */
    private static String clock() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DATE) + " " + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE);
    }

    @Test
    public void submitStoresTheCoinAndTheDaysWork() {
        TestSupport.seedUser("u1", "100", TestSupport.TODAY, 3, 2);
        String before = clock();
        submit screen = TestSupport.open(submit.class, "41");
        assertEquals("Total coin : 41", TestSupport.text(screen, R.id.wec));

        TestSupport.click(screen, "Submit");
        // The stored coin goes from 100 to 110, not to the 41 the screen shows.
        assertEquals("110", TestSupport.stored("u1", "coin"));
        String when = TestSupport.stored("u1", "day") + " " + TestSupport.stored("u1", "hour") + ":"
                + TestSupport.stored("u1", "miniute");
        // The minute may turn during the test, so either reading taken around the submission is
        // accepted.
        assertTrue(when, when.equals(before) || when.equals(clock()));
        assertEquals("3", TestSupport.stored("u1", "dcount"));
        assertEquals(new MacAddress().getMacAddr(), TestSupport.stored("u1", "mac"));
        assertEquals("2", TestSupport.stored("u1", "version"));
        assertEquals("Coin stored successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void submitBeforeTheUserIsReadStoresNothing() {
        TestSupport.seedUser("u1", "100", TestSupport.TODAY, 3, 2);
        // Only create() runs here, not the full setup that open performs.
        submit screen = Robolectric.buildActivity(submit.class, TestSupport.intent(submit.class, "41")).create().get();
        TestSupport.click(screen, "Submit");
        assertEquals("100", TestSupport.stored("u1", "coin"));
        assertEquals("2", TestSupport.stored("u1", "dcount"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theFirstSubmissionOfAnotherDayCountsOne() {
        // A record from another day with a count of four is expected to restart the count at one.
        TestSupport.seedUser("u1", "100", TestSupport.TODAY % 28 + 1, 3, 4);
        TestSupport.click(TestSupport.open(submit.class, "41"), "Submit");
        assertEquals("1", TestSupport.stored("u1", "dcount"));
    }
}
