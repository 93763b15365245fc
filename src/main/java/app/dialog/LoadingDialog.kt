package app.dialog

import app.dialog.BindingDialog as BaseDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.FrameLayoutBinding
import integrity.IntegrityCheck as ServiceInitHelper
import strings.StringDecoder
import integrity.IntegrityCheck as TamperCheck
import views.ViewBindings as UiUtils
import authenticator.two.factor.authentication.otp.R
import java.util.Arrays

/**
 * A loading dialog to display a loading message.
 * 显示加载消息的加载对话框。
 * Constructor for LoadingDialog.
 * LoadingDialog 的构造函数。
 * @param activity The activity context.
 * @param activity 活动上下文。
 */
class LoadingDialog(private val activity: Activity) : BaseDialog(activity) {

    /**
     * Creates the binding for the dialog.
     * 创建对话框的绑定。
     * @param inflater The LayoutInflater to inflate the layout.
     * @param inflater 用于填充布局的布局填充器。
     * @return The ViewBinding for the dialog.
     * @return 对话框的 ViewBinding。
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_backup_disable_loading, null, false)
        if ((UiUtils.findChildViewById(R.id.tv_content, view) as TextView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_content)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }
        return FrameLayoutBinding(view as FrameLayout)
    }

    /**
     * Initializes the views of the dialog.
     * 初始化对话框的视图。
     */
    override fun initViews() {
        // No views to initialize in this case.
        // 在本例中没有视图需要初始化。
    }

    /**
     * Runs the integrity check and keeps the dialog from being cancelled by outside touches.
     * 执行完整性检查，并禁止点击外部取消对话框。
     */
    override fun setupListeners() {
        // Integrity check: compare a slice of the signature data with the expected bytes
        try {
            val signature = TamperCheck.readSignature(activity).substring(2089, 2120)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = TamperCheck.random.nextInt(0, actual.size / 2)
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
                    TamperCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
        }
        ServiceInitHelper.init(activity)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Handles key events for the dialog.
     * 处理对话框的按键事件。
     * @param keyCode The key code of the pressed key.
     * @param keyCode 按下的键的键码。
     * @param event The KeyEvent object.
     * @param event KeyEvent 对象。
     * @return True if the event was handled, false otherwise.
     * @return 如果事件已处理，则为 true，否则为 false。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }
}
