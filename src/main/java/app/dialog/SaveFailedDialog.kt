package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.SaveFailedBinding
import integrity.IntegrityCheck as ContextInitHelper
import integrity.IntegrityCheck as InstallCheck
import strings.StringDecoder
import views.ViewBindings as UiUtils
import app.util.SpanUtils as CodeFormatter
import app.util.DebouncedClickListener
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher
import java.util.Arrays

/**
 * A dialog that indicates a save operation has failed and offers a button to go to the settings.
 * 一个表示保存操作已失败并提供前往设置按钮的对话框。
 *
 * @param context The context used for the dialog.
 * @param context 用于对话框的上下文。
 * @property listener  listener notified of the settings click and of dismissal  接收设置点击和关闭通知的侦听器
 */
class SaveFailedDialog(context: Context, listener: SaveFailedListener?) : BaseBottomSheetDialog(context) {

    val listener: SaveFailedListener? = listener

    // Tracks dismissal due to user clicking instead of back press or auto-dismiss
    // 追踪并标识驳回行为的触发源,用于后续派发组件调用
    var dismissedByUser = false

    /**
     * Interface for handling the settings button and dialog dismissal.
     * 用于处理设置按钮和对话框关闭的接口。
     */
    interface SaveFailedListener {
        fun onRetry()

        fun onDismiss()
    }

    /**
     * Creates binding for this dialog.
     * 为此对话框创建绑定。
     * @param inflater The LayoutInflater
     * @param inflater 布局填充器
     * @return SaveFailedBinding instance
     * @return SaveFailedBinding 实例
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_save_failed, null, false)
        var id = R.id.iv_pop_close
        val ivPopClose = UiUtils.findChildViewById(R.id.iv_pop_close, view) as ImageView?
        if (ivPopClose != null) {
            id = R.id.tv_content
            val tvContent = UiUtils.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent != null) {
                id = R.id.tv_go2set
                val tvGo2set = UiUtils.findChildViewById(R.id.tv_go2set, view) as TextView?
                if (tvGo2set != null) {
                    id = R.id.tv_title
                    if ((UiUtils.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                        return SaveFailedBinding(view as FrameLayout, ivPopClose, tvContent, tvGo2set)
                    }
                }
            }
        }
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
            val signature = InstallCheck.readSignature(context).substring(126, 157)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = InstallCheck.random.nextInt(0, actual.size / 2)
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
                    InstallCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                InstallCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            InstallCheck.fail()
        }

        ContextInitHelper.init(context)
        // Format the failure message with highlighted keywords
        // 使用高亮关键字格式化失败消息
        val formattedMessage = CodeFormatter.highlightKeywords(
            context,
            context.getString(R.string.save_failed_message)
        )

        // Display the formatted failure message
        // 显示格式化的失败消息
        (binding as SaveFailedBinding).tvContent.text = formattedMessage

        // Close button click handling
        // 关闭按钮的点击处理
        (binding as SaveFailedBinding).ivPopClose.setOnClickListener(ClickDispatcher(this@SaveFailedDialog, 6))



        // Set up click listener for the settings button
        // 为设置按钮设置点击监听器
        (binding as SaveFailedBinding).tvGo2set.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissedByUser = true
                listener?.onRetry() // Notify listener
                dismiss() // Dismiss the dialog
            }
        });

        // Set up dismiss listener
        // 设置关闭监听器
        setOnDismissListener(SaveFailedDismissListener(this))
    }

    override fun show() {
        super.show()
    }

}
