/*
 * Exercises the daily work pages: their shown text, the timed move to the next page with the coin
 * raised by one, the day and two-hour limits on the first page, and the refusals when no network
 * is active. Each test seeds the user before opening screens with a given coin extra.
 */
package rensanix.com.rensanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void pageShowsItsTextAndAfterTheAdNextOpensTheFollowingPage() throws Exception {
        // TODAY % 28 + 1 is always a day other than today, within 1 to 28; for example, 28 gives 1
        // and 12 gives 13. The stored work therefore dates from another day.
        TestSupport.seedUser("u1", "30", TestSupport.TODAY % 28 + 1, TestSupport.HOUR, 3);
        FirebaseDatabase.getInstance().getReference().child("page1").setValue("The first page");
        page1 page = TestSupport.open(page1.class, "7");

        // The name comes from the seeded record, while the coin comes from the intent extra, "7"
        // here, not the stored "30".
        assertEquals("Name: Rahim\nCoin : 7", TestSupport.text(page, R.id.coin));
        assertEquals("The first page", TestSupport.text(page, R.id.first));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.load).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.next).getVisibility());

        TestSupport.click(page, "Next");
        assertEquals("Please wait 10 second", ShadowToast.getTextOfLatestToast());
        // The wait allows two seconds beyond the ten the toast announces, and the opened page gets
        // the coin one higher, 7 to 8.
        Intent next = TestSupport.awaitStarted(page, 12000);
        assertEquals(page2.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra("id"));
        assertEquals("8", next.getStringExtra("coin"));

        // The last page leads to the submit screen, again raising the coin by one, 16 to 17.
        page10 last = TestSupport.open(page10.class, "16");
        TestSupport.click(last, "Next");
        next = TestSupport.awaitStarted(last, 17000);
        assertEquals(submit.class.getName(), next.getComponent().getClassName());
        assertEquals("17", next.getStringExtra("coin"));
    }

    @Test
    public void firstPageKeepsTheDayRules() throws Exception {
        TestSupport.seedUser("u1", "30", TestSupport.TODAY, TestSupport.HOUR, 1);
        page1 page = TestSupport.open(page1.class, "0");
        TestSupport.click(page, "Next");
        assertEquals("You have done your work recently please try again 2 hour later from your last submission",
                TestSupport.snackbar(page));

        // Twelve hours from now wraps past midnight; for example, hour 15 is stored as 3. This
        // rules out the recent-submission case, so only the count of four decides.
        TestSupport.seedUser("u1", "30", TestSupport.TODAY, (TestSupport.HOUR + 12) % 24, 4);
        page = TestSupport.open(page1.class, "0");
        TestSupport.click(page, "Next");
        assertEquals("You have already done your todays work", TestSupport.snackbar(page));
        assertNull(shadowOf(page).getNextStartedActivity());

        // With the same time but a count of three, the test expects no snackbar and the next page
        // to open.
        TestSupport.seedUser("u1", "30", TestSupport.TODAY, (TestSupport.HOUR + 12) % 24, 3);
        page = TestSupport.open(page1.class, "0");
        TestSupport.click(page, "Next");
        assertNull(TestSupport.snackbar(page));
        assertEquals(page2.class.getName(), TestSupport.awaitStarted(page, 12000).getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionNothingOpensOrIsStored() {
        TestSupport.seedUser("u1", "30", TestSupport.TODAY % 28 + 1, TestSupport.HOUR, 1);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes getActiveNetworkInfo return null, which is the case
        // the no-connection snackbars are expected for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page1 page = TestSupport.open(page1.class, "0");
        TestSupport.click(page, "Next");
        assertEquals("No Internet Connection,Please Connect", TestSupport.snackbar(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.next).getVisibility());

        withdraw screen = TestSupport.open(withdraw.class, null);
        ((EditText) screen.findViewById(R.id.amount)).setText("40");
        TestSupport.click(screen, "Recharge");
        assertEquals("No internet connection please connect.", TestSupport.snackbar(screen));
        // The refused withdraw attempt must leave the seeded coin untouched.
        assertEquals("30", TestSupport.stored("u1", "coin"));
    }
}
