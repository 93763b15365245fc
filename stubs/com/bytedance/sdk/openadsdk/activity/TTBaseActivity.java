// Stand-in for the Pangle (ByteDance) ads SDK, which the registry doesn't serve: the base of the
// activities that show its full-screen ads (never started here: no ad is shown).
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTBaseActivity extends Activity {
}
