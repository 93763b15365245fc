package dialog;

import android.content.DialogInterface;
import android.os.Process;

/** "Exit" on the dialog shown when the app's native part failed to load: the app cannot run, so it ends. */
public final class LoadErrorNegativeListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }
}
