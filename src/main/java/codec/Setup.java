package codec;

import android.content.Context;

import ltd.brilliantapp.decode.Decoder;

/**
 * Start-up set-up of the app's native decoder library ("zoe"): loads it once and records in
 * {@link Decoder#isLoaded} whether that worked (the splash screen reports "load zoe error" when
 * not). No native library ships with this build: the stand-in zoe.ZoeLibrary takes its place.
 */
public final class Setup {

    private Setup() {
    }

    public static synchronized void init(Context context) {
        if (Decoder.isLoaded) {
            return;
        }
        try {
            System.loadLibrary("zoe");
            Decoder.isLoaded = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Decoder.isLoaded = zoe.ZoeLibrary.load();
        }
    }
}
