/*
 * Stand-in for com.binioter:guideview's Configuration (the library is not served), under the
 * shrunk name the code uses: the settings a GuideBuilder collects for one guide.
 */
package m4;

import android.view.View;

public class a_2 {
    /** Target view. */
    public View a;
    /** Highlight padding, all sides, then left, top, right, bottom. */
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    /** Mask alpha (0-255). */
    public int g = 255;
    /** Target view id, used when no target view is set. */
    public int i = -1;
    /** Highlight corner radius in px. */
    public int j;
    /** Highlight shape: 0 rounded rectangle, 1 circle. */
    public int k;
    /** Mask colour resource. */
    public int l = android.R.color.black;
    /** Whether touches on the highlighted target pass through to it. */
    public boolean n;
    /** Enter animation resource, -1 for none. */
    public int o = -1;
}
