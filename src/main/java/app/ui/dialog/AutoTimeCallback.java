package app.ui.dialog;

/**
 * Listener of the auto-time warning shown from the account list: the dialog itself opens the date
 * settings, and the list has nothing to redo afterwards (it refreshes its codes every second).
 */
public final class AutoTimeCallback implements DialogListener {

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
    }
}
