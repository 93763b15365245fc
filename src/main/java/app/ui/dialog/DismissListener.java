package app.ui.dialog;

/** Told when a dialog has gone away. */
public interface DismissListener {
    void onDismiss();
}
