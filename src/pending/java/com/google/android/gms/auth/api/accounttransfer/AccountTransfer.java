/*
 * Non-instantiable holder whose only work happens once, when the class is initialized, by
 * constructing objects and discarding them.
 */
package com.google.android.gms.auth.api.accounttransfer;

import transferclient.DuplicateMatcher;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

public final class AccountTransfer {

    static {
        new Api.ClientKey();
        new DuplicateMatcher();
        new zzao();
        // A second, separate instance; no reference to either is kept.
        new zzao();
    }

    private AccountTransfer() {
    }
}
