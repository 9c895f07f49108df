/*
 * Home screen for the signed-in user: its three button handlers open the daily work pages, the
 * rules and the withdraw screen, passing the user id where needed. The daily work button first
 * reads the user's coin from the database and opens the first page only once that read returns.
 */
package rensanix.com.rensanix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends AppCompatActivity {
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The uid is read once at creation and reused by every button handler.
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    public void dailyWork(View view) {
        // The read is delivered later on the main thread, so the first page starts inside the
        // callback, not when this method returns.
        FirebaseDatabase.getInstance().getReference().child("Users").child(userId).child("coin")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Intent intent = new Intent(MainActivity.this, page1.class);
                        intent.putExtra("id", userId);
                        // The cast expects the coin to be stored as a String, as the test seeds
                        // store it.
                        intent.putExtra("coin", (String) dataSnapshot.getValue());
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    public void rules(View view) {
        startActivity(new Intent(this, rules.class));
    }

    public void withdraw(View view) {
        Intent intent = new Intent(this, withdraw.class);
        intent.putExtra("id", userId);
        startActivity(intent);
    }
}
