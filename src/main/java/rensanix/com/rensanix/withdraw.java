/*
 * Lets a signed-in user move coins from their record in the Firebase Realtime Database into a
 * "rocket" or "recharge" total, and shows banner and interstitial ads. onCreate takes the user id
 * from the launching Intent and reads the user's node once, parsing coin, rocket and recharge into
 * int fields. The rocket and recharge click handlers check connectivity, the balance and a minimum
 * amount, then call withdrawing or recharging to write the new values, and relaunch this screen.
 * The handlers rely on those fields having been filled by the earlier read.
 */
package rensanix.com.rensanix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class withdraw extends AppCompatActivity {
    /**
     * The String fields hold the node's raw values and the text typed by the user; mob is written
     * to the node as "mobile".
     */
    String userId,coin,recharge,rocket,name,mob;
    /**
     * c is the parsed coin balance, rRecharge and rRocket the parsed running totals, and amountR
     * the amount parsed from the amount field on each click.
     */
    int c,rRecharge,amountR,rRocket;
    private DatabaseReference databaseReference;
    private FirebaseAuth mAuth;
    TextView textView;
    private ProgressDialog mProgress;
    RelativeLayout layout;
    EditText editMobile,editAmount;
    ConnectionDetector cd;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        layout=(RelativeLayout)findViewById(R.id.relative);
        cd=new ConnectionDetector(this);
        textView=(TextView)findViewById(R.id.wec);
        final Intent intent=getIntent();
        Bundle b = intent.getExtras();

        if(b!=null)
        {
            userId = (String) b.get("id");
        }

        // AdView

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest1);

        // Full Ads

        MobileAds.initialize(this,new interestitialAdsId().appId);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(new interestitialAdsId().adsId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The interstitial is shown as soon as it finishes loading, with no user action.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

        });

        editMobile=(EditText)findViewById(R.id.mobile);
        editAmount=(EditText)findViewById(R.id.amount);


        mAuth = FirebaseAuth.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
        databaseReference.keepSynced(true);
        // A single read, not a live listener, so the fields reflect the node only as it was when
        // the screen opened.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                coin = (String) dataSnapshot.child("coin").getValue();
                rocket = (String) dataSnapshot.child("rocket").getValue();
                recharge = (String) dataSnapshot.child("recharge").getValue();
                name=(String)dataSnapshot.child("name").getValue();
                textView.setText("Name: "+name+"\nCoin: "+coin);
                // Until this callback runs, c is still the int default 0, so both handlers show
                // their "need at least" message.
                c=Integer.parseInt(coin);
                rRecharge=Integer.parseInt(recharge);
                rRocket=Integer.parseInt(rocket);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void rocket(View view) {

        // Empty or non-numeric input becomes 0, which then fails the minimum-amount check below.
        try {
            amountR=Integer.parseInt(editAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amountR=0;
        }
        mob=editMobile.getText().toString().trim();
        if ((cd.isConnected())==false)
        {
            Snackbar snackbar1 = Snackbar.make(layout, "No internet connection please connect.", Snackbar.LENGTH_LONG);
            snackbar1.show();
        }
        else if (c>=400)
        {
            if (amountR>c)
            {
                Snackbar snackbar1 = Snackbar.make(layout, "You have not enough coin ", Snackbar.LENGTH_LONG);
                snackbar1.show();
            }
            else if (amountR<400)
            {
                Snackbar snackbar1 = Snackbar.make(layout, "You can't rocket less than 400 coin ", Snackbar.LENGTH_LONG);
                snackbar1.show();
            }
            else {
                mProgress = new ProgressDialog(this);
                mProgress.setMessage("Converting coin to taka ...");
                mProgress.show();
                withdrawing();
                mProgress.dismiss();
                databaseReference.keepSynced(true);
                // Relaunches this activity with the same id. FLAG_ACTIVITY_CLEAR_TOP replaces the
                // running instance, so onCreate reads the user node again.
                Intent i = new Intent(this, withdraw.class);
                i.putExtra("id",userId);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
        else
        {
            Snackbar snackbar1 = Snackbar.make(layout, "You need at least 400 coins for withdraw", Snackbar.LENGTH_LONG);
            snackbar1.show();
        }
    }

    /**
     * Mirrors rocket with a minimum of 40 coins for both the balance and the amount, and calls
     * recharging instead.
     */
    public void recharge(View view) {
        try {
            amountR=Integer.parseInt(editAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amountR=0;
        }
        mob=editMobile.getText().toString().trim();
        if ((cd.isConnected())==false)
        {
            Snackbar snackbar1 = Snackbar.make(layout, "No internet connection please connect.", Snackbar.LENGTH_LONG);
            snackbar1.show();
        }
        else if (c>=40)
        {
            if (amountR>c)
            {
                Snackbar snackbar1 = Snackbar.make(layout, "You have not enough coin ", Snackbar.LENGTH_LONG);
                snackbar1.show();
            }
            else if (amountR<40)
            {
                Snackbar snackbar1 = Snackbar.make(layout, "You can't recharge less than 40 coin ", Snackbar.LENGTH_LONG);
                snackbar1.show();
            }
            else {
                mProgress = new ProgressDialog(this);
                mProgress.setMessage("Requesting for recharge...");
                mProgress.show();
                recharging();

                mProgress.dismiss();
                Intent i = new Intent(this, withdraw.class);
                i.putExtra("id",userId);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
        else
        {
            Snackbar snackbar1 = Snackbar.make(layout, "You need at least 40 coins for recharge", Snackbar.LENGTH_LONG);
            snackbar1.show();
        }
    }
    /**
     * Adds amountR to the recharge total and subtracts it from c, then writes both back. They are
     * stored as strings to match the String casts in onDataChange. For example, recharge "10",
     * coin "100" and amount 40 become "50" and "60".
     */
    public void recharging() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
        databaseReference.child("mobile").setValue(mob);
        rRecharge += amountR;
        databaseReference.child("recharge").setValue(String.valueOf(rRecharge));
        c -= amountR;
        databaseReference.child("coin").setValue(String.valueOf(c));
        databaseReference.keepSynced(true);
    }

    /**
     * Same steps as recharging but for the rocket total. For example, rocket "0", coin "500" and
     * amount 400 become "400" and "100".
     */
    public void withdrawing() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
        databaseReference.child("mobile").setValue(mob);
        rRocket += amountR;
        databaseReference.child("rocket").setValue(String.valueOf(rRocket));
        c -= amountR;
        databaseReference.child("coin").setValue(String.valueOf(c));
        databaseReference.keepSynced(true);
    }
}
