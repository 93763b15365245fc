package authenticator.two.factor.authentication.otp.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar

/** Device questions: screen size, tablet, navigation bar, storage access; and hiding the keyboard. */
object DeviceUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = DimensionUtil.dpToPx(context, dp)

    @JvmStatic
    fun getScreenSize(context: Context): IntArray = AccountProvider.getScreenSize(context)

    @JvmStatic
    fun isTablet(context: Context): Boolean = AccountProvider.isTablet(context)

    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean = ImmersionBar.hasNavigationBar(context)

    /** The screen can draw under a shown navigation bar (immersive), see [hasNavigationBar]. */
    @JvmStatic
    fun supportsImmersion(context: Context): Boolean = hasNavigationBar(context)

    /** Reading a picked backup file: needs the storage permission before Android 13. */
    @JvmStatic
    fun hasStorageAccess(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
