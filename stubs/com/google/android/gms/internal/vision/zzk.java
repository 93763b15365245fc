// Stand-in for play-services-vision's shrunk barcode detector options, which the registry doesn't
// serve: the barcode formats to look for.
package com.google.android.gms.internal.vision;

public class zzk {
    /** Bit mask of barcode formats. */
    public int zza;
}
