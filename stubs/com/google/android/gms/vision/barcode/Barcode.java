// Stand-in for play-services-vision's Barcode (shrunk field names as the app calls them), which the
// registry doesn't serve: one detected barcode.
package com.google.android.gms.vision.barcode;

public class Barcode {
    /** Raw value. */
    public String b;
    /** Display value. */
    public String c;
}
