package rensanix.com.rensanix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

/**
 * The final step. It adds 10 to the coin total stored for the user and records today's day, hour
 * and minute plus a per-day submit count.
 */
public class submit extends AppCompatActivity {
    String coin;
    String scoin;
    String mobile;
    String amount;
    String userId;
    EditText editText;
    String sscoin;
    String reAmount;
    RelativeLayout layout;
    int ramount;
    private ProgressDialog mProgress;
    int c = 0;
    int minute;

    String dcount;
    private DatabaseReference databaseReference;
    private FirebaseAuth mAuth;
    String daypre;
    int day;
    int hh;
    int d = 0;

    TextView textView;
    private InterstitialAd mInterstitialAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        layout = (RelativeLayout) findViewById(R.id.relative);

        textView = (TextView) findViewById(R.id.wec);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        // userId is set only from these extras, and the database read below depends on it.
        if (b != null) {
            userId = (String) b.get("id");
            sscoin = (String) b.get("coin");
            // This shows the count passed in, but the total that gets stored comes from the
            // database read below.
            textView.setText("Total coin : " + sscoin);
        }


        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, new interestitialAdsId().appId);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(new interestitialAdsId().adsId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        Calendar now = Calendar.getInstance();
        day = now.get(Calendar.DATE);
        hh = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        mAuth = FirebaseAuth.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                coin = (String) dataSnapshot.child("coin").getValue();
                // The stored coin must be a decimal string. For example, "50" becomes 60 here, and
                // that is the value storing() writes.
                c = Integer.parseInt(coin);
                c = c + 10;

                dcount = (String) dataSnapshot.child("dcount").getValue();
                daypre = (String) dataSnapshot.child("day").getValue();
                // Only the day of month is compared. For example, a stored day "14" with dcount
                // "2" on the 14th gives d = 3, while any other day number resets d to 1.
                int pday = Integer.parseInt(daypre);
                if (pday == day) {
                    d = Integer.parseInt(dcount);
                    d++;
                } else
                    d = 1;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(submit.this, "Could not read your coin, please try again", Toast.LENGTH_LONG).show();
            }
        });

    }

    public void submit(View view) {
            // coin stays null until the read above succeeds, so this check keeps the defaults c =
            // 0 and d = 0 from being written.
            if (coin == null) {
                Toast.makeText(this, "Your coin is not read yet, please wait", Toast.LENGTH_LONG).show();
                return;
            }
            mProgress = new ProgressDialog(this);
            mProgress.setMessage("Storing coin...");
            mProgress.show();
            storing();
            mProgress.dismiss();
            Toast.makeText(this, "Coin stored successfully", Toast.LENGTH_LONG).show();
            finish();
            moveTaskToBack(true);
    }

    public void storing() {
        DatabaseReference mdatabase = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
        mdatabase.child("mac").setValue(new MacAddress().getMacAddr());
        // Values are written as strings because onCreate reads them back with parseInt.
        mdatabase.child("coin").setValue(String.valueOf(c));
        mdatabase.child("day").setValue(String.valueOf(day));
        mdatabase.child("hour").setValue(String.valueOf(hh));
        mdatabase.child("dcount").setValue(String.valueOf(d));
        mdatabase.child("miniute").setValue(String.valueOf(minute));
        mdatabase.child("version").setValue("2");
        mdatabase.keepSynced(true);
    }
}
