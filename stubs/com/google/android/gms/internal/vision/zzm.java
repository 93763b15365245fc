// Stand-in for play-services-vision's shrunk native barcode detector, which the registry doesn't
// serve. The real one runs a detector that Google Play services downloads; without Play services
// it is not operational and finds no barcode, which is what this one answers.
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.vision.barcode.Barcode;

import java.nio.ByteBuffer;

public class zzm {
    public zzm(Context context, zzk options) {
    }

    public Barcode[] zza(Bitmap bitmap, zzs metadata) {
        return new Barcode[0];
    }

    public Barcode[] zza(ByteBuffer buffer, zzs metadata) {
        return new Barcode[0];
    }
}
