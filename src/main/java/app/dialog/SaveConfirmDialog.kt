/*
 * Shows a bottom sheet that asks the user to confirm saving an OTP account and reports either a
 * save or a cancel. createBinding requires four text views. initViews runs the signature slice
 * check, calls the init helper, fills the title and content from the account when it is present,
 * and wires both buttons. The confirmed flag ties the buttons to the dismiss listener. Yes sets it
 * before dismissing, so only dismissals without a confirmation report onCancel. After every
 * dismissal the flag is reset.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.CodeCopyDetailListener
import app.binding.TextBuilder
import app.model.OtpAuthAccount
import integrity.IntegrityCheck as ActivityInitHelper
import integrity.IntegrityCheck as SignatureCheck
import strings.StringDecoder
import views.ViewBindings as UiUtils
import app.util.DebouncedClickListener
import java.util.Arrays

class SaveConfirmDialog(
    private val activity: Activity,
    private val account: OtpAuthAccount?,
    listener: CodeCopyDetailListener?
) : BaseBottomSheetDialog(activity) {

    /**
     * The constructor's CodeCopyDetailListener is stored under the SaveConfirmListener type, and
     * both callbacks go through it.
     */
    private val listener: SaveConfirmListener? = listener

    /**
     * The yes button writes this flag, and the dismiss listener reads it and then clears it.
     */
    private var confirmed = false

    /**
     * Interface for handling save confirmation events.
     * 处理保存确认事件的接口。
     */
    interface SaveConfirmListener {
        /**
         * Called when the save confirmation is successful.
         * 当保存确认成功时调用。
         * @param account the saved account data, account data saved 保存的账户数据
         */
        fun onSave(account: OtpAuthAccount?)

        /**
         * Called when the save confirmation is cancelled.
         * 当保存确认被取消时调用。
         */
        fun onCancel()
    }

    /**
     * Creates binding for this dialog.
     * 为此对话框创建绑定。
     * @param inflater The LayoutInflater
     * @param inflater 布局填充器
     * @return TextBuilder instance
     * @return TextBuilder 实例
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_save_confirm, null, false)
        // As in the other dialogs, id tracks the current lookup so the exception names the first
        // missing view; for example, if tv_title is missing, the thrown message names tv_title.
        var id = R.id.tv_cancel
        val tvCancel = UiUtils.findChildViewById(R.id.tv_cancel, view) as TextView?
        if (tvCancel != null) {
            id = R.id.tv_content
            val tvContent = UiUtils.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent != null) {
                id = R.id.tv_title
                val tvTitle = UiUtils.findChildViewById(R.id.tv_title, view) as TextView?
                if (tvTitle != null) {
                    id = R.id.tv_yes
                    val tvYes = UiUtils.findChildViewById(R.id.tv_yes, view) as TextView?
                    if (tvYes != null) {
                        // Unlike in some sibling dialogs, all four views, including the title, are
                        // passed to the binding.
                        return TextBuilder(view as LinearLayout, tvCancel, tvContent, tvTitle, tvYes)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    @SuppressLint("")
    override fun initViews() {

        // Integrity check: compare a slice of the signature data with the expected bytes
        try {
            // This takes a 31-character slice, from 207 to 238; a shorter signature throws and is
            // handled as a failure in the catch block.
            val signature = SignatureCheck.readSignature(activity).substring(207, 238)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // This is the random-prefix mode, taken only on even milliseconds; it passes only
                // when indices 0 through limit match, leaving result at 134217728, which is
                // 0x8000000.
                val limit = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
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
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        // This runs after the check regardless of the result.
        ActivityInitHelper.init(activity)

        // 设置内容文本
        account?.let {
            (binding as TextBuilder).tvTitle.text = String.format(activity.getString(R.string.save_confirm_title), activity.getString(R.string.add_account_title))
            (binding as TextBuilder).tvContent.text = it.issuer + StringDecoder.decode("", "") + it.accountName + StringDecoder.decode("", "")
        }

        // 设置按钮点击事件
        (binding as TextBuilder).tvCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Cancel only dismisses; the dismiss listener then sends onCancel because
                // confirmed is still false.
                dismiss()
            }
        })

        (binding as TextBuilder).tvYes.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The flag must be set before dismiss(), because dismissing triggers the listener
                // below; otherwise a save would also report onCancel.
                confirmed = true
                dismiss()
                listener?.onSave(account)
            }
        })

        // This covers every route that dismisses without yes, such as the cancel button, the back
        // key or the base sheet's own dismissal, and each reports onCancel.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (!confirmed) {
                    listener?.onCancel()
                }
                // Resetting the flag lets a reshown instance start unconfirmed.
                confirmed = false
            }
        })
    }

    override fun show() {
        // The secure flag is applied after the base show on each display.
        super.show()
        applySecureFlag()
    }

}
