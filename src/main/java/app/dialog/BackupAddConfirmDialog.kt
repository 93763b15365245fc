/*
 * Shows a bottom sheet that asks the user to confirm adding a backup and reports the choice to an
 * optional BackupAddListener. createBinding inflates the layout and requires four text views
 * before building the binding. initViews first compares a slice of the signature data against
 * expected bytes, then calls ActivityInitHelper.init, fills the message and wires the buttons.
 * Cancel, allow and the back key each dismiss the dialog before notifying the listener. show
 * applies the secure flag after the base show.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.AnyBindingActivity as BaseViewBindingActivity
import app.binding.BackupAddConfirmBinding
import app.support.ActivityInitHelper
import integrity.IntegrityCheck
import strings.StringDecoder
import app.support.UiUtils
import app.util.DebouncedClickListener
import authenticator.two.factor.authentication.otp.R
import java.util.Arrays

/**
 * The listener may be null; every callback site uses a safe call, so the dialog still dismisses
 * normally without one.
 */
class BackupAddConfirmDialog(activity: BaseViewBindingActivity, private val listener: BackupAddListener?) : BaseBottomSheetDialog(activity) {

    private val activity: Activity = activity

    /**
     * Creates binding for this dialog.
     * 为此对话框创建绑定。
     * @param inflater The LayoutInflater
     * @param inflater 布局填充器
     * @return BackupAddConfirmBinding instance
     * @return BackupAddConfirmBinding 实例
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_backup_add_confirm, null, false)
        // id always holds the view being looked up, so the exception below names the first missing
        // one; for example, if tv_cancel is absent, id is still tv_cancel when the lookup fails.
        var id = R.id.tv_allow
        val tvAllow = UiUtils.findChildViewById(R.id.tv_allow, view) as TextView?
        if (tvAllow != null) {
            id = R.id.tv_cancel
            val tvCancel = UiUtils.findChildViewById(R.id.tv_cancel, view) as TextView?
            if (tvCancel != null) {
                id = R.id.tv_content
                val tvContent = UiUtils.findChildViewById(R.id.tv_content, view) as TextView?
                if (tvContent != null) {
                    id = R.id.tv_title
                    // tv_title is only checked for presence and is not passed to the binding.
                    if ((UiUtils.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                        return BackupAddConfirmBinding(view as LinearLayout, tvAllow, tvCancel, tvContent)
                    }
                }
            }
        }
        // This line is reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Initializes views and sets up event handlers.
     * 初始化视图并设置事件处理程序。
     */
    override fun initViews() {
        // Integrity check: compare a slice of the signature data with the expected bytes
        try {
            // substring(672, 703) takes 31 characters; shorter signature data throws here and is
            // treated as a failure by the catch block.
            val signature = IntegrityCheck.readSignature(activity).substring(672, 703)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit is drawn from 0 up to but excluding half the slice length, and the loop
                // compares indices 0 through limit inclusive.
                val limit = IntegrityCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below is zero only on this path;
                        // an early mismatch sets 16 and causes failure.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // This runs after the check whatever its outcome, because fail() is called rather than
        // returning.
        ActivityInitHelper.init(activity)
        (binding as BackupAddConfirmBinding).tvContent.text = String.format(activity.getString(R.string.backup_add_confirm_message), activity.getString(R.string.backup_add_confirm_target))

// 设置点击事件
        (binding as BackupAddConfirmBinding).tvCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Dismissing before notifying means the listener runs with the sheet already
                // closing.
                dismiss() // 关闭弹窗
                listener?.onCancel() // 通知调用者点击了取消按钮
                UiUtils.logButtonHistory(activity, StringDecoder.decode("", ""), null)
            }
        })
        (binding as BackupAddConfirmBinding).tvAllow.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {

                dismiss() // 关闭弹窗
                listener?.onAllow() // 通知调用者点击了允许按钮
                UiUtils.logButtonHistory(activity, StringDecoder.decode("", ""), null)
            }
        })
    }

    interface BackupAddListener {
        fun onCancel()
        fun onAllow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back acts like cancel by dismissing and calling onCancel, but it writes no button
        // history; returning true consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss()
            listener?.onCancel()

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        // The secure flag is applied again on every call to show.
        applySecureFlag()
    }

}
