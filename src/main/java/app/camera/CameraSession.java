package app.camera;

import com.journeyapps.barcodescanner.camera.CameraManager;

/**
 * An open camera of the scanner (zxing-android-embedded's camera instance): app.util.DispatchTask
 * asks its {@link #cameraManager} for the next preview frame.
 */
public class CameraSession {
    public final CameraManager cameraManager;

    public CameraSession(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
