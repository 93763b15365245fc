package app.camera;

import com.journeyapps.barcodescanner.camera.PreviewCallback;

/** Receives the camera preview frame that a {@link CameraSession} was asked for. */
public interface FrameCallback extends PreviewCallback {
}
