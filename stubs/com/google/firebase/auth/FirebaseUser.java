/*
 * Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): the local account that
 * FirebaseAuth's stand-in signed in. Its uid is derived from the account name; its id token is the
 * account name. Only the members the app calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String account;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String account) {
        this.auth = auth;
        this.account = account;
        this.uid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }

    /** The signed-in account's name (the stand-in's accounts are named, not mailed). */
    public String getEmail() {
        return account;
    }

    public FirebaseApp getApp() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.f != this) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_TOKEN_EXPIRED", "The user is signed out"));
        }
        return Tasks.forResult(new GetTokenResult(account));
    }

    /** Reloads the user: fails once the user was signed out or deleted. */
    public Task<Void> reload() {
        if (auth.f != this) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "The user is signed out"));
        }
        return Tasks.forResult(null);
    }

    /** Re-authenticates: passes only with a credential naming the same account. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (credential == null || !account.equals(credential.getIdToken())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The credential names another account"));
        }
        return Tasks.forResult(null);
    }

    /** Deletes the user: it is signed out. */
    public Task<Void> delete() {
        if (auth.f == this) {
            auth.signOut();
        }
        return Tasks.forResult(null);
    }
}
