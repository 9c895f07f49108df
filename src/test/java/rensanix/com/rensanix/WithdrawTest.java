/*
 * Checks the withdraw screen's Rocket and Recharge buttons. A valid amount is taken from the coin
 * and recorded with the mobile number, and after Rocket the screen reopens itself. Too few coins
 * or a wrong amount shows a snackbar and changes nothing.
 */
package rensanix.com.rensanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Seeds the given coin, opens the screen without a coin extra, and fills the mobile number and
     * amount fields.
     */
    private static withdraw open(String coin, String amount) {
        TestSupport.seedUser("u1", coin, TestSupport.TODAY, 3, 1);
        withdraw screen = TestSupport.open(withdraw.class, null);
        ((EditText) screen.findViewById(R.id.mobile)).setText("01712345678");
        ((EditText) screen.findViewById(R.id.amount)).setText(amount);
        return screen;
    }

    @Test
    public void rocketAndRechargeMoveTheAmountFromTheCoins() {
        withdraw screen = open("500", "450");
        assertEquals("Name: Rahim\nCoin: 500", TestSupport.text(screen, R.id.wec));
        TestSupport.click(screen, "Rocket");
        // 500 coins less the 450 sent leaves "50".
        assertEquals("50", TestSupport.stored("u1", "coin"));
        assertEquals("450", TestSupport.stored("u1", "rocket"));
        assertEquals("01712345678", TestSupport.stored("u1", "mobile"));
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(withdraw.class.getName(), again.getComponent().getClassName());
        assertEquals("u1", again.getStringExtra("id"));

        // Recharge: 100 coins less 40 leaves "60".
        screen = open("100", "40");
        TestSupport.click(screen, "Recharge");
        assertEquals("60", TestSupport.stored("u1", "coin"));
        assertEquals("40", TestSupport.stored("u1", "recharge"));
        assertEquals("01712345678", TestSupport.stored("u1", "mobile"));
    }

    @Test
    public void withdrawRefusesTooFewCoinsAndWrongAmounts() {
        // Each row holds the seeded coin, the amount typed, the button pressed and the expected
        // snackbar; an empty amount is refused as below the minimum.
        String[][] cases = {
                {"399", "399", "Rocket", "You need at least 400 coins for withdraw"},
                {"500", "300", "Rocket", "You can't rocket less than 400 coin "},
                {"500", "501", "Rocket", "You have not enough coin "},
                {"39", "39", "Recharge", "You need at least 40 coins for recharge"},
                {"500", "", "Rocket", "You can't rocket less than 400 coin "},
                {"100", "", "Recharge", "You can't recharge less than 40 coin "},
        };
        for (String[] c : cases) {
            withdraw screen = open(c[0], c[1]);
            TestSupport.click(screen, c[2]);
            assertEquals(c[3], TestSupport.snackbar(screen));
            // A refused request leaves the coin as seeded and opens no screen.
            assertEquals(c[0], TestSupport.stored("u1", "coin"));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
