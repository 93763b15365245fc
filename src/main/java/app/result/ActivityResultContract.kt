package app.result

import android.content.Context
import android.content.Intent

/**
 *
 * 为启动 Activity 并基于 ActivityResult 返回结果可定制一个契约
 *
 *
 * @param [I] 输入类型
 * @param [O] 由该协议解析的输出类型
 */
abstract class ActivityResultContract<I, O> {

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    /**
     * 为给定的输入创建一个 Intent 启动 activity
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * 将 ActivityResult#getResultCode() 和 ActivityResult#getData() 转换为目标输出类型的值
     *
     * @param resultCode 从[Activity.onActivityResult]
     *
     * @param intent     从[Activity.onActivityResult]
     *
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O?

    /**
     *  Wrapper 用于一个 [ActivityResultContract.getSynchronousResult], 返回一个值明确
     *
     * @param T 返回的真正类型
     *
     * @property value 同步返回的值
     */
    class SynchronousResult<T>(val value: T)
}
