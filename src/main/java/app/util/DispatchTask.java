/*
 * Runs one of three actions chosen by mode, with target and argument typed to match. Mode 0 passes
 * a message to an ErrorListener, mode 1 runs a Runnable and reports its exception to the worker's
 * runner, and any other mode asks a camera session's manager for a preview frame. A target or
 * argument of the wrong type for the mode fails with ClassCastException when run.
 */
package app.util;

import android.hardware.Camera;

import purchase.ErrorListener;
import app.camera.CameraSession;
import app.camera.FrameCallback;
import app.executor.TaskRunner;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public DispatchTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0:
                ErrorListener callback = (ErrorListener) target;
                String errorMessage = (String) argument;
                // A null listener makes mode 0 a no-op.
                if (callback != null) {
                    callback.onError(errorMessage);
                    return;
                }
                return;
            case 1:
                Runnable runnable = (Runnable) target;
                TaskRunner.Listener listener = (TaskRunner.Listener) argument;
                // Only an Exception thrown by the runnable is caught. It goes to the runner of the
                // argument, which must then be a TaskRunner.Worker.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskRunner.Worker) listener).runner.onFailure(e);
                    return;
                }
            default:
                CameraSession session = (CameraSession) target;
                FrameCallback frameCallback = (FrameCallback) argument;
                com.journeyapps.barcodescanner.camera.CameraManager cameraManager = session.cameraManager;
                cameraManager.requestPreviewFrame(frameCallback);
                return;
        }
    }
}
