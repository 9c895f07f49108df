package rensanix.com.rensanix;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * One step of the page chain. It shows the text stored under "page7", lets the user show
 * interstitials for coins, and passes the running coin count on to page8.
 */
public class page7 extends AppCompatActivity {
    Timer timer;
    String userId;
    private DatabaseReference databaseReference;
    private FirebaseAuth mAuth;
    String sscoin;
    Intent mainIntent;
    ConnectionDetector connectionDetector;
    private DatabaseReference mdatabaseReference;
    int scoin;

    private InterstitialAd mInterstitialAd;

    RelativeLayout layout;

    TextView tcoin;
    TextView pageText;
    Button next;
    Button load;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page7);
        layout = (RelativeLayout) findViewById(R.id.relative);

        connectionDetector = new ConnectionDetector(this);
        tcoin = (TextView) findViewById(R.id.coin);
        pageText = (TextView) findViewById(R.id.first);
        next = (Button) findViewById(R.id.next);
        load = (Button) findViewById(R.id.load);

        mainIntent = new Intent(page7.this, page8.class);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, new interestitialAdsId().appId);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(new interestitialAdsId().adsId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Next stays hidden until an interstitial has loaded, and only onAdLoaded makes it
        // visible.
        next.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        if (b != null) {
            userId = (String) b.get("id");
            sscoin = (String) b.get("coin");
            // The "coin" extra must be a decimal string, or parseInt throws and the activity fails
            // to start. For example, "35" gives scoin 35.
            scoin = Integer.parseInt(sscoin);

            mAuth = FirebaseAuth.getInstance();
            databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This shows sscoin, the count as it arrived, not scoin, so coins earned on
                    // this page do not appear here.
                    tcoin.setText("Name: " + dataSnapshot.child("name").getValue() + "\nCoin : " + sscoin);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            mdatabaseReference = FirebaseDatabase.getInstance().getReference().child("page7");
            mdatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The "page7" node must hold a string, or this cast fails.
                    String page = (String) dataSnapshot.getValue();
                    pageText.setText(page);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                load.setVisibility(View.INVISIBLE);
                next.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // Each closed interstitial adds 1 and each click adds 10. Starting from 35, one
                // click and then a close gives 46.
                scoin++;
            }

            @Override
            public void onAdClicked() {
                scoin = scoin + 10;
            }
        });
    }

    public void next(View view) {
        if (!connectionDetector.isConnected()) {
            Snackbar snackbar1 = Snackbar
                    .make(layout, "No Internet Connection,Please Connect", Snackbar.LENGTH_LONG);
            snackbar1.show();
        } else {

            // Hiding Next stops a second tap from scheduling another timer and a second
            // navigation.
            next.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Please wait 20 second", Toast.LENGTH_LONG).show();
            timer = new Timer();
            // The task runs on the Timer's own thread after 20000 ms, matching the 20 second
            // toast. scoin is read only then, so coins earned while waiting are carried over.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    mainIntent.putExtra("id", userId);
                    mainIntent.putExtra("coin", String.valueOf(scoin));
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                    finish();
                }
            }, 20000);
        }
    }

    public void load(View view) {
        Toast.makeText(this, "Wait , If ads not load try again.", Toast.LENGTH_LONG).show();
        MobileAds.initialize(this, new interestitialAdsId().appId);
        // A fresh InterstitialAd replaces the old one, so from now on only this instance's
        // listener updates the buttons and coins.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(new interestitialAdsId().adsId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                load.setVisibility(View.INVISIBLE);
                next.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                scoin++;
            }

            @Override
            public void onAdClicked() {
                scoin = scoin + 10;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending navigation, so page8 is not started after this activity is
        // gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
