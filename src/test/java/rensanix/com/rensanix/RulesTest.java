/*
 * Checks that the rules screen shows the three texts stored under the rules node of the database.
 */
package rensanix.com.rensanix;

import static org.junit.Assert.assertEquals;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void rulesShowTheThreeRuleTexts() {
        // Writing null at the root clears the whole in-memory tree, so no data left by another
        // test remains.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        DatabaseReference rules = FirebaseDatabase.getInstance().getReference().child("rules");
        rules.child("rules1").setValue("Read every page");
        rules.child("rules2").setValue("Wait two hours");
        rules.child("rules3").setValue("Four times a day");
        // The texts are written before the screen is created, so the reads it makes find them in
        // place.
        rules screen = Robolectric.setupActivity(rules.class);

        assertEquals("Read every page", TestSupport.text(screen, R.id.rule_1));
        assertEquals("Wait two hours", TestSupport.text(screen, R.id.rule_2));
        assertEquals("Four times a day", TestSupport.text(screen, R.id.rule_3));
    }
}
