// Stand-in for play-services-vision's shrunk frame metadata parcel, which the registry doesn't
// serve: the size of the frame handed to the native detector.
package com.google.android.gms.internal.vision;

import com.google.android.gms.vision.Frame;

public class zzs {
    public int width;
    public int height;

    public static zzs zza(Frame frame) {
        zzs metadata = new zzs();
        metadata.width = frame.a.a;
        metadata.height = frame.a.b;
        return metadata;
    }
}
