/*
 * Test helpers over the in-memory database and Robolectric: they seed a user record, read a stored
 * value back, build screens with the extras the app passes, press buttons by their text, and wait
 * for snackbars or started screens. Database reads are posted to the main looper, so each helper
 * that reads idles that looper before returning.
 */
package rensanix.com.rensanix;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

// Seeds the database stand-in and works the screens as a user would
final class TestSupport {
    /**
     * Captured once when the class loads; the tests compare these with the clock the screens read
     * later.
     */
    static final int TODAY = Calendar.getInstance().get(Calendar.DATE);
    static final int HOUR = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

    // The intent the app opens a screen with: the user's id and coin
    static Intent intent(Class<? extends Activity> screen, String coin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", "u1");
        intent.putExtra("coin", coin);
        return intent;
    }

    // Opens a screen as the app does
    static <T extends Activity> T open(Class<T> screen, String coin) {
        // setup() runs create, start and resume, then makes the screen visible.
        return Robolectric.buildActivity(screen, intent(screen, coin)).setup().get();
    }

    static DatabaseReference user(String id) {
        return FirebaseDatabase.getInstance().getReference().child("Users").child(id);
    }

    static void seedUser(String id, String coin, int day, int hour, int dcount) {
        // Writing null at the root clears the whole tree, so each seed starts empty.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        DatabaseReference user = user(id);
        user.child("name").setValue("Rahim");
        user.child("coin").setValue(coin);
        // Every field is stored as a String, so day 7 becomes "7".
        user.child("day").setValue(String.valueOf(day));
        user.child("hour").setValue(String.valueOf(hour));
        user.child("miniute").setValue("5");
        user.child("dcount").setValue(String.valueOf(dcount));
        user.child("rocket").setValue("0");
        user.child("recharge").setValue("0");
    }

    static Object stored(String id, String key) {
        // A one-element array lets the anonymous listener hand the value back.
        final Object[] value = new Object[1];
        user(id).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The posted read runs only when the main looper is idled; without this step the method
        // would return null.
        idle();
        return value[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains the word, ignoring case; if none matches,
        // get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
        // Lets any callbacks the click posted run before the caller checks results.
        idle();
    }

    // The Snackbar's text, or null when none shows; one still showing is first let go
    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    // Waits for the activity a page's timer starts
    static Intent awaitStarted(Activity activity, long millis) throws InterruptedException {
        // Polls every 100 ms in real time, so the test truly waits, and a miss fails with "no
        // activity started".
        long end = System.currentTimeMillis() + millis;
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no activity started", started);
        return started;
    }
}
