/*
 * Mutable options for a highlight guide (target, margins, padding, alpha, highlight size, corner
 * radius, shape, background, click and touch behaviour) that can be carried through a Parcel.
 * writeToParcel and CREATOR must keep the same order, eleven ints and then two bytes, because
 * Parcel values are read back by position.
 */
package app.ui.guide;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class GuideOptions implements Parcelable {
    /**
     * This field is not written to the Parcel, so a copy read back always has null here.
     */
    public View targetView = null;
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public int marginBottom = 0;
    public int padding = 0;
    public int alpha = 255;
    public int highlightWidth = -1;
    public int highlightHeight = -1;
    public int cornerRadius = 0;
    public int shapeType = 0;
    /**
     * By default this holds the resource id android.R.color.black, not an ARGB color value.
     */
    public int backgroundColor = android.R.color.black;
    public boolean clickable = true;
    public boolean dismissOnTouch = false;
    /**
     * This field is not parceled either, so a copy read back keeps -1.
     */
    public int gravity = -1;

    public static final Parcelable.Creator<GuideOptions> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel source) {
                GuideOptions g = new GuideOptions();
                g.alpha = source.readInt();
                g.highlightWidth = source.readInt();
                g.highlightHeight = source.readInt();
                g.backgroundColor = source.readInt();
                g.cornerRadius = source.readInt();
                g.marginLeft = source.readInt();
                g.marginTop = source.readInt();
                g.marginRight = source.readInt();
                g.marginBottom = source.readInt();
                g.padding = source.readInt();
                g.shapeType = source.readInt();
                // Only a byte of exactly 1 reads as true; writeToParcel writes 1 or 0.
                g.clickable = source.readByte() == 1;
                g.dismissOnTouch = source.readByte() == 1;
                return g;
            }
            @Override
            public final Object[] newArray(int size) {
                return new GuideOptions[size];
            }
        };

    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alpha);
        dest.writeInt(highlightWidth);
        dest.writeInt(highlightHeight);
        dest.writeInt(backgroundColor);
        dest.writeInt(cornerRadius);
        dest.writeInt(marginLeft);
        dest.writeInt(marginTop);
        dest.writeInt(marginRight);
        dest.writeInt(marginBottom);
        dest.writeInt(padding);
        dest.writeInt(shapeType);
        dest.writeByte(clickable ? (byte) 1 : 0);
        dest.writeByte(dismissOnTouch ? (byte) 1 : 0);
    }
}
