/* Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): a Google id token. */
package com.google.firebase.auth;

public class AuthCredential {

    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String getIdToken() {
        return idToken;
    }
}
