package signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * The app's Google sign-in client: its sign-in intent opens the sign-in screen (the local
 * stand-in GoogleSignInHubActivity, which saves the signed-in account in play-services-auth's
 * Storage); sign-out forgets that account.
 */
public final class GoogleSignInHelper {

    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInHelper(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, GoogleSignInHubActivity.class);
    }

    public void signOut() {
        Storage.getInstance(context).clear();
    }
}
