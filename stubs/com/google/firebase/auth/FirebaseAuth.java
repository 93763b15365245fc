/*
 * Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth is not served).
 * A plain local sign-in: signInWithCredential signs in the one account that the Google sign-in
 * credential names (see GoogleAuthProvider); no server is asked. The signed-in user lives only in
 * this process. Only the members the app calls; `f` (current user) and `d()` (sign out) are the
 * shrunk names that many call sites use.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The signed-in user, or null (shrunk name of the current-user field). */
    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String account = credential == null ? null : credential.getIdToken();
        if (account == null || account.trim().isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "No account named by the credential"));
        }
        FirebaseUser user = new FirebaseUser(this, account.trim());
        f = user;
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        f = null;
    }

    /** Shrunk name of {@link #signOut()}. */
    public void d() {
        signOut();
    }
}
