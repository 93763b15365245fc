package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The small "paste" bubble shown next to a text field while the clipboard holds text; the screen
 * hands it the bubble's view, places its window and handles the tap.
 */
public class CopyDialog extends Dialog {
    public final Context context;

    public CopyDialog(Context context, View content) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
