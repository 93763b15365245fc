/*
 * Click handler for one row of a debug guide list: it keeps the adapter and the row index, and on
 * click, if the adapter has a listener, reads the item and label at that index from the listener's
 * two lists and opens AuthWebActivity from the listener's outer activity with them and a decoded
 * string.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;

import strings.StringDecoder;

public final class GuideClickListener
        implements View.OnClickListener {
    public final DebugGuideAdapter owner;
    /**
     * Fixed at construction; both lists must still hold an entry at this index when clicked, or
     * get throws.
     */
    public final int position;

    public GuideClickListener(DebugGuideAdapter debugGuideAdapter,
                              int n) {
        this.owner = debugGuideAdapter;
        this.position = n;
    }


    @Override
    public final void onClick(View view) {
        DebugGuideAdapter.DebugGuideListener debugGuideListener = this.owner.listener;
        if (debugGuideListener != null) {
            DebugGuideListActivity.GuideItemListener guideItemListener = (DebugGuideListActivity.GuideItemListener) debugGuideListener;
            String item = (String) guideItemListener.items.get(this.position);
            String decodedText = StringDecoder.g("", "");
            String label = (String) guideItemListener.labels.get(this.position);
            AuthWebActivity.launch(guideItemListener.outer, item, decodedText, label);
        }
    }
}
