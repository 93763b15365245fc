/* Stand-in for Firebase Auth's FirebaseAuthException (firebase-auth is not served). */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
    }
}
