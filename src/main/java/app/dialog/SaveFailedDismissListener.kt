package app.dialog

import android.content.DialogInterface

/**
 * Notifies the dialog's listener on dismissal unless the dismissal came from the settings button.
 * 对话框关闭时通知其监听器，除非关闭由设置按钮触发。
 *
 * @param dialog 所属的保存失败对话框
 * @see DialogInterface.OnDismissListener
 */
class SaveFailedDismissListener(
    private val dialog: SaveFailedDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        this.dialog.takeIf { !it.dismissedByUser }?.listener?.onDismiss()
        this.dialog.dismissedByUser = false // 重置 flag
    }
}
