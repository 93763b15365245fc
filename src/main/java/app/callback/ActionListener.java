package app.callback;

/** Runs the step that waits on something else (an ad, a dialog) once that is over. */
public interface ActionListener {
    void onAction();
}
