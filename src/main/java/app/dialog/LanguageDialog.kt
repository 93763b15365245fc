/*
 * Shows a bottom sheet for picking the app language, with a follow-system entry at position 0 and
 * one entry per LanguageUtils.Language after it. createBinding inflates and checks the layout,
 * initViews runs two integrity checks and then fills the list, and show expands and sizes the
 * sheet. Pressing OK applies the selected index, dismisses, and relaunches SettingActivity without
 * a transition animation.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogLanguageBinding
import app.list.SingleChoiceAdapter
import app.util.AndroidUtils
import app.util.DebouncedClickListener
import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.base.event.Event
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity
import authenticator.two.factor.authentication.otp.util.LanguageUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import integrity.IntegrityCheck
import java.util.Arrays
import state.NetworkState
import strings.StringDecoder
import integrity.IntegrityCheck as TamperCheck

class LanguageDialog(activity: SettingActivity) : BaseBottomSheetDialog(activity) {
    val activity: Activity = activity
    private val hostContext: Activity get() = activity

    /**
     * Children are looked up in a fixed order and id always holds the one last looked up, so when
     * any is missing the thrown exception names that resource; the bottom container and title are
     * checked for presence but not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.dialog_language, null, false)
        var id = R.id.ll_bottom
        if (views.ViewBindings.findChildViewById(R.id.ll_bottom, view) as LinearLayout? != null) {
            id = R.id.lv_language
            val lvLanguage = views.ViewBindings.findChildViewById(R.id.lv_language, view) as RecyclerView?
            if (lvLanguage != null) {
                id = R.id.tv_ok
                val tvOk = views.ViewBindings.findChildViewById(R.id.tv_ok, view) as TextView?
                if (tvOk != null) {
                    id = R.id.tv_title
                    if (views.ViewBindings.findChildViewById(R.id.tv_title, view) as TextView? != null) {
                        return DialogLanguageBinding(view as RelativeLayout, lvLanguage, tvOk)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initViews() {
        // Integrity check: compare a slice of the value read for this activity
        try {
            // Each check reads a value for the activity and takes a fixed 31-character slice (1091
            // until 1122); any exception, including a value too short for the slice, also ends in
            // fail.
            val value = IntegrityCheck.read(activity).substring(1091, 1122)
            val bytes = value.toByteArray()
            val expected = "".toByteArray()
            // The parity of the current time in milliseconds picks the comparison on each call, so
            // the same input can take either the prefix path or the full-equality path.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a randomly sized prefix
                val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var matches = true
                // The range is inclusive, so limit + 1 bytes are compared; for a 31-byte slice,
                // bytes.size / 2 is 15 and nextInt(0, 15) yields a limit from 0 to 14.
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Second integrity check over another slice
        try {
            // Same procedure as the first check, over the slice 842 until 873, also 31 characters.
            val value = TamperCheck.read(activity).substring(842, 873)
            val bytes = value.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = TamperCheck.random.nextInt(0, bytes.size / 2)
                var matches = true
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    TamperCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                TamperCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
        }

        val languages: Array<LanguageUtils.Language> = LanguageUtils.Language.values()
        // One slot more than the number of languages because index 0 holds the localized system
        // label; with five languages the array has six entries and language i lands at index i +
        // 1.
        val listLang: Array<String?> =
            arrayOfNulls(languages.size + 1)
        listLang[0] = hostContext.resources.getString(R.string.system_language_follow)
        var i = 0
        var l = 1
        val count = languages.size
        while (i < count) {
            val language: LanguageUtils.Language = languages[i]
            val index = l++
            listLang[index] = language.name
            ++i
        }

        // The stored language index is used directly as the adapter position, so it follows the
        // same layout, with 0 meaning follow system.
        val selectedPosition = NetworkState.getInstance(hostContext).languageIndex
        val adapter = SingleChoiceAdapter(hostContext, listLang, selectedPosition)
        adapter.listener = object : SingleChoiceAdapter.OnChoiceListener {
        }

        (binding as DialogLanguageBinding).lvLanguage.layoutManager = LinearLayoutManager(hostContext, 1, false)
        (binding as DialogLanguageBinding).lvLanguage.adapter = adapter
        (binding as DialogLanguageBinding).lvLanguage.post(
            Runnable { (binding as DialogLanguageBinding).lvLanguage.scrollToPosition(adapter.selectedPosition) })
        (binding as DialogLanguageBinding).tvOk.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Applies the position selected in the adapter at click time, which may differ
                // from the one the dialog opened with.
                LanguageUtils.applyLanguage(MyApp.instance, adapter.selectedPosition, true)
                dismiss()
                // Relaunching SettingActivity and finishing the current instance redraws the
                // screen in the new language, and overridePendingTransition(0, 0) removes the
                // switch animation.
                val intent = Intent()
                intent.setClass(hostContext, SettingActivity::class.java)
                hostContext.startActivity(intent)
                (hostContext as SettingActivity).finish()
                (hostContext as SettingActivity).overridePendingTransition(0, 0)
                Event.post(hostContext, StringDecoder.decode("", ""))

            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()

        setContentView(binding.root)
        // Material's bottom-sheet container; if it is not found, expanding and sizing are skipped.
        val frameLayout = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?

        if (frameLayout != null) {
            // Expand the sheet, full width and 75% of the screen height
            BottomSheetBehavior.from(frameLayout).state = BottomSheetBehavior.STATE_EXPANDED

            // For example, on a 1080 by 2400 screen the sheet becomes 1080 wide and 1800 tall.
            val w = AndroidUtils.getScreenWidth(hostContext)
            val h = AndroidUtils.getScreenHeight(hostContext)
            frameLayout.layoutParams.width = w
            frameLayout.layoutParams.height = (h * 0.75F).toInt()

        }
        applySecureFlag()
    }
}
