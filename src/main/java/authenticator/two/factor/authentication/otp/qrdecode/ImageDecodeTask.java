/*
 * Decodes QR codes from a list of image URIs on a background thread, then acts on each decoded
 * text on the UI thread. doInBackground finds a display name for each image to show as progress,
 * decodes the image with QrCodeHelper and keeps only results that carry text. onPostExecute reads
 * each text's query parameters, checks the secret by Base32-decoding it and computing a token, and
 * opens the copy-detail screen. A failing entry, or an empty result list, calls
 * requestStoragePermission and posts a PictureSelectorRunnable instead.
 */
package authenticator.two.factor.authentication.otp.qrdecode;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import authenticator.two.factor.authentication.otp.opt.TokenCalculator;
import authenticator.two.factor.authentication.otp.ui.activity.SwitchableCallbackHandler;
import authenticator.two.factor.authentication.otp.ui.activity.PictureSelectorActivity;
import authenticator.two.factor.authentication.otp.ui.activity.PictureSelectorRunnable;
import authenticator.two.factor.authentication.otp.util.QrCodeHelper;

import codec.Base32Decoder;
import collection.CollectionUtils;
import com.google.zxing.Result;
import strings.StringDecoder;
import app.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ImageDecodeTask extends ProgressDialogTask<List<Uri>, List<ImageDecodeTask.DecodeResult>> {

    /**
     * Set from the constructor's SwitchableCallbackHandler. onPostExecute casts it back and uses
     * its target as the PictureSelectorActivity, so that target must be one.
     */
    public final Host host;

    /**
     * Holds a null result when the image could not be decoded. doInBackground drops such entries
     * before returning.
     */
    public static final class DecodeResult {
        public final Result result;

        public DecodeResult(Result result) {
            this.result = result;
        }
    }

    public interface Host {
    }

    public ImageDecodeTask(PictureSelectorActivity activity, SwitchableCallbackHandler host) {
        super(activity);
        this.host = host;
    }

    @SafeVarargs
    @Override
    public final List<DecodeResult> doInBackground(List<Uri>... lists) {
        List<DecodeResult> results = new ArrayList<>();
        Context context = dialog.getContext();
        // Only the first varargs list is read.
        for (Uri uri : lists[0]) {
            // Query the content resolver first, otherwise fall back to the last path segment
            String filename = null;
            boolean found = false;
            // Checking getScheme for null first keeps equals from running on null. URIs with any
            // other scheme go straight to the last-path-segment fallback.
            if (uri.getScheme() != null && uri.getScheme().equals(StringDecoder.decode("", ""))) {
                // try-with-resources closes the cursor. A null cursor from query is allowed here
                // and is checked before use.
                try (Cursor cursor = context.getContentResolver()
                        .query(uri, new String[]{StringDecoder.decode("", "")}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(StringDecoder.decode("", ""));
                        // getColumnIndex returns -1 when the column is absent, which leaves found
                        // false so the fallback below applies.
                        if (columnIndex != -1) {
                            filename = cursor.getString(columnIndex);
                            found = true;
                        }
                    }
                }
            }
            if (!found) {
                filename = uri.getLastPathSegment();
            }
            // Progress is published only when there is more than one image, so a single image
            // keeps the dialog's initial message.
            if (lists[0].size() > 1) {
                publishProgress(filename);
            }
            try {
                Result decoded = QrCodeHelper.decodeUri(context, uri);
                results.add(new DecodeResult(decoded));
            } catch (QrCodeHelper.DecodeError decodeError) {
                results.add(new DecodeResult(null));
            }
        }
        // Keeps only entries whose result has text. For three images with one unreadable, two
        // entries reach onPostExecute.
        List<DecodeResult> results2 = new ArrayList<>();
        for (DecodeResult result : results) {
            if (result != null && result.result != null && result.result.getText() != null) {
                results2.add(result);
            }
        }
        return results2;
    }

    @Override
    public final void onPostExecute(List<DecodeResult> results) {
        // Runs first, so the dialog is dismissed before any screen is opened.
        super.onPostExecute(results);
        PictureSelectorActivity activity = (PictureSelectorActivity) ((SwitchableCallbackHandler) host).target;
        if (CollectionUtils.isNotEmpty(results)) {
            for (DecodeResult decodeResult : results) {
                String str = decodeResult.result.getText();
                if (!TextUtils.isEmpty(str)) {
                    try {
                        if (str.startsWith(StringDecoder.decode("", ""))) {
                            String issuer = "";
                            String accountId = "";
                            Uri uri = Uri.parse(str);
                            // 63 is the character code of '?'. If '?' is absent, indexOf gives -1
                            // and substring(0) takes the whole text; for "ab?xyz", index 2 yields
                            // "xyz".
                            int indexOf = str.indexOf(63);
                            String substring1 = str.substring(indexOf + 1);
                            HashMap<String, String> map = new HashMap<>();
                            for (String substring2 : substring1.split(StringDecoder.decode("", ""))) {
                                String[] split = substring2.split(StringDecoder.decode("", ""));
                                // Only parts that split into exactly two pieces are kept, and a
                                // repeated key keeps its last value.
                                if (split.length == 2) {
                                    map.put(split[0], split[1]);
                                }
                            }
                            String secret = map.get(StringDecoder.decode("", ""));
                            String str2 = map.get(StringDecoder.decode("", ""));
                            // The path without its first character is split into a label pair.
                            // issuer and accountId are set only when str2 is empty and the split
                            // gives two pieces; accountId alone is set when str2 equals the first
                            // piece.
                            if (uri.getPath() != null) {
                                String[] split2 = uri.getPath().substring(1).split(StringDecoder.decode("", ""));
                                if (TextUtils.isEmpty(str2)) {
                                    if (split2.length == 2) {
                                        issuer = split2[0];
                                        accountId = split2[1];
                                    } else {
                                        uri.getPath().substring(1);
                                    }
                                } else if (split2.length == 2) {
                                    if (str2.equals(split2[0])) {
                                        accountId = split2[1];
                                    } else {
                                        uri.getPath().substring(1);
                                    }
                                } else if (str2.equals(uri.getPath().substring(1))){

                                }else{
                                    uri.getPath().substring(1);
                                }
                            }
                            if (secret == null) {
                                throw new Exception(StringDecoder.decode("", ""));
                            } else {
                                String upperCase = secret.toUpperCase(java.util.Locale.ROOT);
                                // Any exception from Base32 decoding or token calculation skips
                                // openCodeCopyDetail and lands in the catch below. Only a secret
                                // that passes both steps opens the detail screen.
                                TokenCalculator.calculate(new Base32Decoder().decode(upperCase.toUpperCase(java.util.Locale.ROOT)), TokenCalculator.DEFAULT_CONFIG);
                                AppLogger.logInfo(StringDecoder.decode("", ""));
                                activity.openCodeCopyDetail(str);
                            }
                        } else {
                            throw new Exception(StringDecoder.decode("", ""));
                        }
                    } catch (Exception e) {
                        activity.requestStoragePermission();
                        AppLogger.logInfo(e.toString());
                        // The runnable is posted only while the activity is neither finishing nor
                        // destroyed.
                        if (!activity.isFinishing() && !activity.isFinishing() && !activity.isDestroyed()) {
                            activity.runOnUiThread(new PictureSelectorRunnable(activity));
                        }
                    }
                }
            }
            // Returning here skips the fallback below; failures among present entries were already
            // handled in the catch.
            return;
        }
        activity.requestStoragePermission();
        if (!activity.isFinishing() && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new PictureSelectorRunnable(activity));
        }
    }
}
