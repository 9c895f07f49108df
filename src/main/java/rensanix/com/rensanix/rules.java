package rensanix.com.rensanix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows three rule texts read once from the "rules" node, plus a banner and an interstitial.
 */
public class rules extends AppCompatActivity {
    TextView rule1;
    TextView rule2;
    private InterstitialAd mInterstitialAd;
    TextView rule3;
    ConnectionDetector connectionDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        rule1=(TextView) findViewById(R.id.rule_1);
        rule2=(TextView) findViewById(R.id.rule_2);
        rule3=(TextView) findViewById(R.id.rule_3);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        MobileAds.initialize(this,new interestitialAdsId().appId);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(new interestitialAdsId().adsId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The interstitial is shown as soon as it loads, without any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                super.onAdLoaded();
            }
        });

        DatabaseReference mdatabaseReference= FirebaseDatabase.getInstance().getReference().child("rules");
        mdatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child must hold a string, or the cast fails. A missing child gives null, so
                // that TextView ends up showing no text.
                rule1.setText((String) dataSnapshot.child("rules1").getValue());
                rule2.setText((String) dataSnapshot.child("rules2").getValue());
                rule3.setText((String) dataSnapshot.child("rules3").getValue());
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown first, and back navigation then continues right away.
        mInterstitialAd.show();
        super.onBackPressed();
    }
}
