package model;

import android.content.Context;

/** An entry that the pickers and category screens list: a 2FA code or a password. */
public interface AccountItem {

    /** Lets the item read what its texts need (localised labels) before it is shown. */
    void attachContext(Context context);

    String title();

    String subtitle();

    String iconUrl();
}
