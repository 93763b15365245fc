/* Stand-in for Firebase Auth's AuthResult (firebase-auth is not served). */
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
