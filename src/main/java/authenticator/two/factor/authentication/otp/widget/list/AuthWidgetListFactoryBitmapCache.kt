package authenticator.two.factor.authentication.otp.widget.list

import android.graphics.Bitmap

import java.util.LinkedHashMap

// Access-ordered cache that drops the least recently used bitmap beyond 50 entries.
class AuthWidgetListFactoryBitmapCache : LinkedHashMap<String, Bitmap>(32, 0.75f, true) {

    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>): Boolean {
        return size > 50
    }
}
