/*
 * Reads the text of a QR code from an image. decodeUri turns a URI or file path into a downsampled
 * bitmap and passes it to decodeBitmap, which tries ZXing limited to QR codes and falls back to
 * the Play Services vision detector only when ZXing finds nothing.
 */
package authenticator.two.factor.authentication.otp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.vision.zzk;
import com.google.android.gms.internal.vision.zzm;
import com.google.android.gms.internal.vision.zzs;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.google.zxing.common.HybridBinarizer;

import strings.StringDecoder;

import com.google.android.gms.vision.Frame;

public final class QrCodeHelper {
    /**
     * When the fallback also finds nothing, the method returns a Result with null text instead of
     * throwing, so callers must check getText() for null.
     */
    public static Result decodeBitmap(final Context context, Bitmap bitmap) {
        int[] array = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(array, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource luminanceSource  = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), array);

        HashMap<DecodeHintType, List<BarcodeFormat>> hints = new HashMap<>();
        // Restricting the hint to QR_CODE stops MultiFormatReader from trying its other barcode
        // formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));

        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
        Result result;
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        try {
            result = multiFormatReader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            // Fall back to the Play Services barcode detector
            zzk detectorOptions = new zzk();
            detectorOptions.zza = 256;
            zzm detector = new zzm(context, detectorOptions);
            Bitmap bitmap2;
            ByteBuffer buffer;
            Barcode[] barcodes;
            Frame frame = new Frame();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            frame.b = bitmap;
            Frame.Metadata metadata = frame.a;
            metadata.a = width;
            metadata.b = height;
            bitmap2 = frame.b;
            if (bitmap2 == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }
            zzs frameMetadata = zzs.zza(frame);
            if (frame.b != null) {
                barcodes = detector.zza(frame.b, frameMetadata);
                // A null array from the detector is treated as an internal error and thrown as
                // IllegalArgumentException, which is not caught here.
                if (barcodes == null) {
                    throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
                }
            } else {
                if (bitmap2 != null) {
                    int width2 = bitmap2.getWidth();
                    int height2 = frame.b.getHeight();
                    int[] array2 = new int[width2 * height2];
                    frame.b.getPixels(array2, 0, width2, 0, 0, width2, height2);
                    byte[] array3 = new byte[width2 * height2];
                    for (int length = array3.length, i = 0; i < length; ++i) {
                        // Each pixel becomes one grey byte using the 0.299, 0.587 and 0.114 luma
                        // weights; pure red gives 255 × 0.299 = 76, while pure green gives 149,
                        // which is above 127 and so is stored as the signed byte -107.
                        array3[i] = (byte)(Color.red(array2[i]) * 0.299f + Color.green(array2[i]) * 0.587f + Color.blue(array2[i]) * 0.114f);
                    }
                    buffer = ByteBuffer.wrap(array3);
                } else {
                    buffer = null;
                }
                Preconditions.checkNotNull(buffer);
                barcodes = detector.zza(buffer, frameMetadata);
            }
            SparseArray<Barcode> sparseArray = new SparseArray<Barcode>(barcodes.length);
            for (final Barcode barcode : barcodes) {
                // Entries are keyed by the hash code of each barcode's b field; a later barcode
                // with an equal key replaces the earlier one, and since SparseArray keeps keys
                // sorted, valueAt(0) is the smallest key, not the first detected.
                sparseArray.append(barcode.b.hashCode(), barcode);
            }
            if (sparseArray.size() != 0) {
                StringDecoder.decode("", "");
                // The text comes from the chosen barcode's c field, and the format is reported as
                // QR_CODE whatever the detector found.
                result = new Result(sparseArray.valueAt(0).c, null, null, BarcodeFormat.QR_CODE);
            } else {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                result = new Result(null, null, null, BarcodeFormat.QR_CODE);
            }
        }
        return result;
    }

    /**
     * Any Exception along the way is printed and rethrown as a DecodeError whose cause is ZXing's
     * NotFoundException, so the specific failure, including an inner DecodeError's message, never
     * reaches the caller; an Error such as OutOfMemoryError is not caught and propagates.
     */
    public static Result decodeUri(final Context context, Uri fromFile) throws DecodeError {
        // A string that starts with neither of the two prefixes is treated as a file path and
        // wrapped with Uri.fromFile.
        if (!fromFile.toString().startsWith(StringDecoder.decode("", "")) && !fromFile.toString().startsWith(StringDecoder.decode("", ""))) {
            fromFile = Uri.fromFile(new File(fromFile.toString()));
        }
        try {
            final InputStream openInputStream = context.getContentResolver().openInputStream(fromFile);
            final Result decodeBitmap;
            try {
                if (openInputStream == null) {
                    throw new IOException(StringDecoder.decode("", ""));
                }
                final BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
                // The first pass decodes bounds only, filling outWidth and outHeight without
                // allocating pixels.
                inJustDecodeBounds.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(openInputStream, null, inJustDecodeBounds);
                inJustDecodeBounds.inJustDecodeBounds = false;
                int n;
                if (inJustDecodeBounds.outHeight > 800) {
                    n = inJustDecodeBounds.outHeight / 800;
                } else {
                    n = 1;
                }
                int n2 = n;
                if (inJustDecodeBounds.outWidth > 800) {
                    n2 = inJustDecodeBounds.outWidth / 800;
                }
                // The sample size is the larger of the two integer quotients by 800, or 1 when
                // both sides are 800 or less; a 3000 wide by 2000 high image gives n = 2, n2 = 3
                // and a sample size of 3.
                inJustDecodeBounds.inSampleSize = Math.max(n, n2);
                // A second stream is opened because the bounds pass has already consumed the
                // first.
                final Bitmap decodeStream = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(fromFile), null, inJustDecodeBounds);
                if (decodeStream == null) {
                    throw new DecodeError(StringDecoder.decode("", ""));
                }
                decodeBitmap = decodeBitmap(context, decodeStream);
            } catch (Throwable exception) {
                if (openInputStream != null) {
                    try {
                        openInputStream.close();
                    } catch (Throwable suppressed) {
                        exception.addSuppressed(suppressed);
                    }
                }
                throw exception;
            }
            openInputStream.close();
            return decodeBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DecodeError(NotFoundException.getNotFoundInstance());
        }
    }

    public static class DecodeError extends Exception {

        public DecodeError(final String message) {
            super(message);
        }

        public DecodeError(final Throwable cause) {
            super(cause);
        }
    }
}
