// Stand-in for the Firebase Realtime Database client: a path into the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Takes any key; the real client throws on . # $ [ ]
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(database, childPath);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    // Delivers the value at this path to onDataChange on the main thread, as the real client does
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.read(path)));
            }
        });
    }

    // Everything is held in memory: nothing to keep in sync
    public void keepSynced(boolean keepSynced) {
    }
}
