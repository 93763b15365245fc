package callbacks;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;

/** Answer to a query of the user's purchase history. */
public interface PurchaseHistoryListener {

    void onHistoryLoaded(ArrayList<PurchaseHistoryRecord> purchases);

    /** The store answered with an error. */
    void onError(String message);

    /** The store could not be reached. */
    void onFailure(String message);
}
