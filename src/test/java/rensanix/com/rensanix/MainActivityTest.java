/*
 * Checks that each home button starts the expected screen with the user's id and, for daily work,
 * the coin read from the database.
 */
package rensanix.com.rensanix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheDailyWorkTheRulesAndWithdraw() {
        // The user is seeded and signed in before the activity is created, because onCreate reads
        // the uid.
        TestSupport.seedUser("u1", "30", TestSupport.TODAY, TestSupport.HOUR, 1);
        FirebaseAuth.getInstance().signIn("u1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // click idles the main looper, which delivers the coin read, so the intent has already
        // started by the next line.
        TestSupport.click(main, "Daily work");
        Intent work = shadowOf(main).getNextStartedActivity();
        assertEquals(page1.class.getName(), work.getComponent().getClassName());
        assertEquals("u1", work.getStringExtra("id"));
        assertEquals("30", work.getStringExtra("coin"));

        TestSupport.click(main, "Rules");
        assertEquals(rules.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestSupport.click(main, "Withdraw");
        Intent withdraw = shadowOf(main).getNextStartedActivity();
        assertEquals(withdraw.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("u1", withdraw.getStringExtra("id"));
    }
}
