// Stand-in for Firebase Auth (a sign-in service, not rebuilt): holds the user signed in for
// this process. There is no sign-in screen; a run or a test signs a user in with signIn.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // Stand-in only: signs in the user with this uid
    public void signIn(String uid) {
        currentUser = new FirebaseUser(uid);
    }
}
