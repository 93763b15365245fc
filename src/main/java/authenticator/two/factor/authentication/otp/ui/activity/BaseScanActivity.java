package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.debug.settings.ActionClickListener;
import app.debug.settings.ViewClickDispatcher;
import app.dialog.CameraErrorDialog;
import app.dialog.GuideHelpDialog;
import app.model.OtpAuthAccount;
import app.support.SupportHelper;
import app.util.AppLogger;
import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import strings.StringDecoder;

/**
 * The QR scanner screen (the zxing capture screen with the app's controls): close, help, "scan from
 * a photo" and "enter the key by hand". The screens that extend it decide what those lead to; the
 * scanned text goes on to the add step ({@link #onScanned}).
 */
public abstract class BaseScanActivity extends CaptureActivity {

    /** Request code for the storage permission asked before picking a photo. */
    public static final int DEFAULT_MODE = 108;

    public interface CameraErrorHandler extends CameraErrorDialog.CameraErrorListener {
        void onCameraErrorConfirmed();
    }

    public DecoratedBarcodeView barcodeView;
    public PermissionRequireDialog permissionDialog;
    /** Set when the user went to the system settings from the permission dialog. */
    public boolean isActive;

    /** "Enter the key by hand". */
    public abstract void onPermissionGranted();

    /** Called once the scanner is shown. */
    public abstract void initScanner();

    /** "Scan from a photo", once the app may read the photos. */
    public abstract void onStorageDenied();

    /** Close the scanner (back key or close button). */
    public abstract void handleBackPress();

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_base_scan);
        barcodeView = findViewById(R.id.barcode_scanner);
        barcodeView.setStatusText("");
        findViewById(R.id.iv_back).setOnClickListener(new ViewClickDispatcher(this, 3));
        findViewById(R.id.iv_help).setOnClickListener(v ->
                new GuideHelpDialog(this, new FA2GuideProceedListener(this)).show());
        TextView gallery = findViewById(R.id.tv_gallery);
        gallery.setText(R.string.scan_from_photo);
        gallery.setOnClickListener(new ActionClickListener(this, 2));
        TextView enterKey = findViewById(R.id.tv_enter_key);
        enterKey.setText(R.string.scan_enter_key);
        enterKey.setOnClickListener(v -> onPermissionGranted());
        barcodeView.getBarcodeView().addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraError(Exception error) {
                if (!isFinishing() && !isDestroyed()) {
                    new CameraErrorDialog(BaseScanActivity.this, BaseScanActivity.this::finish).show();
                }
            }

            @Override
            public void cameraClosed() {
            }
        });
        return barcodeView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScanner();
        // The screens that open the scanner start it with startActivity and read no result: a decoded code
        // goes on from here (the library's own callback would only set a result and finish).
        scanNext();
    }

    /** Waits for the next QR code that the camera sees. */
    public final void scanNext() {
        // handled once zxing's callback is over: zxing ends a single decode as it returns, so a new one asked for in it would be lost
        barcodeView.decodeSingle(result -> barcodeView.post(() -> onScanned(result.getText())));
    }

    /**
     * A decoded QR code: its otpauth text goes to the code screen's add step, as the photo picker hands on
     * the text it reads; a text that is no account leaves the scanner scanning.
     */
    public void onScanned(String text) {
        try {
            OtpAuthAccount account = new OtpAuthAccount(text);
            CodeCopyDetailActivity.Companion.start(this, account, StringDecoder.decode("", ""), !SupportHelper.isFlagSetCompat(this));
            finish();
        } catch (Exception e) {
            AppLogger.logInfo(e.toString());
            scanNext();
        }
    }

    /** Opens the photo flow; the caller has checked the storage permission. */
    public final void openGallery() {
        onStorageDenied();
    }

    public final void onCloseClicked() {
        handleBackPress();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != DEFAULT_MODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else if (permissions.length > 0
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            // Denied for good: explain how to allow it in the settings.
            if (permissionDialog == null) {
                PermissionRequireDialog.Builder builder = new PermissionRequireDialog.Builder(this);
                builder.listener = new PermissionDialogCallback(this);
                permissionDialog = new PermissionRequireDialog(builder);
            }
            permissionDialog.setPermissionType(PermissionRequireDialog.PermissionType.STORAGE);
            permissionDialog.show();
            permissionDialog.setOnDismissListener(new ActivityDismissListener2(this));
        }
    }
}
