// Stand-in for play-services-vision's Frame (shrunk field names as the app calls them), which the
// registry doesn't serve: the image handed to the barcode detector and its size.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    /** The frame's metadata. */
    public final Metadata a = new Metadata();
    /** The frame's bitmap. */
    public Bitmap b;

    public static class Metadata {
        /** Width. */
        public int a;
        /** Height. */
        public int b;
    }
}
