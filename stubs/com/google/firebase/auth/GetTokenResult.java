/* Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served). */
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public class GetTokenResult {

    /** Lifetime of a stand-in token, in seconds. */
    private static final int LIFETIME = 3600;

    private final String token;
    private final Map<String, Object> claims = new HashMap<>();

    GetTokenResult(String token) {
        this.token = token;
        claims.put("exp", (int) (System.currentTimeMillis() / 1000L) + LIFETIME);
    }

    /** The token's claims; "exp" is its expiry in epoch seconds. */
    public Map<String, Object> getClaims() {
        return claims;
    }
}
