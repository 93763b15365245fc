/*
 * Stand-in for Google's sign-in screen (play-services-auth's SignInHubActivity, which needs Google
 * Play services): signs in the one local account named by a setting, or cancels when none is set.
 * The setting: the system property `otp.signin.account`, else the first line of the file
 * `signin-account` in the app's files folder. It answers like Google's screen (the
 * "googleSignInAccount" and "googleSignInStatus" extras), so GoogleSignIn.getSignedInAccountFromIntent
 * reads it, and saves the account in play-services-auth's Storage as Google's screen does; the
 * account's id token is the account name, which the Firebase Auth stand-in signs in. Register it
 * in the manifest; the app's GoogleSignInHelper starts it.
 */
package signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Status;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

public class GoogleSignInHubActivity extends Activity {

    public static final String ACCOUNT_PROPERTY = "otp.signin.account";
    public static final String ACCOUNT_FILE = "signin-account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = localAccount(this);
        Intent result = new Intent();
        if (account == null) {
            result.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            setResult(RESULT_CANCELED, result);
        } else {
            Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
            result.putExtra("googleSignInAccount", account);
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** The local account the setting names, or null when none is set. */
    static GoogleSignInAccount localAccount(Context context) {
        String name = System.getProperty(ACCOUNT_PROPERTY);
        if (name == null || name.trim().isEmpty()) {
            File file = new File(context.getFilesDir(), ACCOUNT_FILE);
            if (file.isFile()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    name = reader.readLine();
                } catch (IOException e) {
                    name = null;
                }
            }
        }
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        name = name.trim();
        String id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
        return GoogleSignInAccount.zaa(id, name, name, name, null, null, null, Long.MAX_VALUE / 1000L, id, new HashSet<>());
    }
}
