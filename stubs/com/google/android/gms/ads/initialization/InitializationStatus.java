// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the start-up state of each ad network adapter (none here).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
