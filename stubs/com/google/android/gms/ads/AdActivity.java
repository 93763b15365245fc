// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the activity that shows full-screen ads (never started here: no ad is shown).
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
