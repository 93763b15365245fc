/*
 * Signs a Google account in to Firebase Authentication on the IntentService worker thread.
 * onHandleIntent reads the account and a ResultReceiver from the intent, builds a credential from
 * the account's ID token and hands this service and the receiver to the completion listener;
 * sendResult packs a success flag and a message into a Bundle for such a receiver.
 */
package authenticator.two.factor.authentication.otp.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import app.util.AppLogger;

import com.google.firebase.auth.AuthCredential;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import signin.SignInCompleteListener;

import strings.StringDecoder;

/**
 * Service to handle Firebase authentication using Google account credentials.
 */
public class FirebaseSignInService extends IntentService {
    public static final String ACTION_SIGN_IN = StringDecoder.decode("", "");
    public static final String EXTRA_ACCOUNT = StringDecoder.decode("", "");
    public static final String EXTRA_RECEIVER = StringDecoder.decode("", "");
    public static final String EXTRA_RESULT;

    static {
        StringDecoder.decode("", "");
        EXTRA_RESULT = StringDecoder.decode("", "");
    }

    public FirebaseSignInService() {
        super(StringDecoder.decode("", ""));
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SIGN_IN.equals(action)) {
                GoogleSignInAccount account = intent.getParcelableExtra(EXTRA_ACCOUNT);
                ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
                // An intent with another action, or missing either extra, is dropped with no reply
                // sent anywhere.
                if (account != null && receiver != null) {
                    AppLogger.logInfo(StringDecoder.decode("", "") + account.getId());
                   AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                   // The sign-in is asynchronous: this method returns before it finishes, and the
                   // outcome arrives only in the completion listener.
                   FirebaseAuth.getInstance().signInWithCredential(credential)
                            .addOnCompleteListener(new SignInCompleteListener(this, receiver));
                }
            }
        }
    }

    public static void sendResult(ResultReceiver receiver, boolean success, String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode("", ""), success);
        bundle.putString(StringDecoder.decode("", ""), message);
        // The result code is always 0; success or failure travels only in the bundle's boolean.
        receiver.send(0, bundle);
    }
}
