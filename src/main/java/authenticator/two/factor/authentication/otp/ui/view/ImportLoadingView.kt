/*
 * Shows a spinning busy cover that swallows touches and hides itself after ten seconds unless it
 * is hidden first. showWithTimeout stores an optional timeout callback and hide callback, then
 * starts a delay in the view tree's lifecycle scope that runs the timeout callback and then hide.
 * Hiding, detaching or leaving VISIBLE cancels the delay and clears both callbacks, and the
 * visibility hook also starts or stops the spin and resets the text.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import app.util.AppLogger
import views.ViewBindings as ViewFinder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.ImportLoadingViewBinding
import logging.Logger

class ImportLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks and the job last for one showing only, and cancelTimeout clears all three
     * together.
     */
    private val binding: ImportLoadingViewBinding?
    private var onTimeout: (() -> Unit)? = null
    private var onHide: (() -> Unit)? = null
    private var timeoutJob: Job? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.import_loading_view, this, false)
        addView(view)

        // 布局中缺少必需的子视图
        fun missingView(id: Int): NullPointerException =
            NullPointerException(com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id))

        val loadingIcon = ViewFinder.findChildViewById(R.id.import_loading_icon, view) as ImageView?
            ?: throw missingView(R.id.import_loading_icon)
        val loadingText = ViewFinder.findChildViewById(R.id.import_loading_text, view) as TextView?
            ?: throw missingView(R.id.import_loading_text)
        binding = ImportLoadingViewBinding(view as ConstraintLayout, loadingIcon, loadingText, 0)
        isClickable = true
        isFocusable = true
    }

    // 旋转动画
    private val spinAnimation =
        RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // Turns from 0 to 360 degrees about the icon's centre, one turn per 2000 ms, forever.
            // This property and the timeout constant are initialized after the init block, since
            // initializers run in source order, so init must not use them.
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = RotateAnimation.INFINITE
        }

    // 内部统一处理超时和清理
    fun cancelTimeout() {
        // When hide runs on timeout, it cancels the job from inside itself, which only marks the
        // job cancelled. The coroutine has no later suspension point, so it still completes.
        timeoutJob?.cancel(null)
        timeoutJob = null
        onTimeout = null
        onHide = null
    }

    // 统一隐藏逻辑
    fun hide() {
        // onHide runs first because setting GONE calls onVisibilityChanged, which clears onHide
        // through cancelTimeout. The explicit cancelTimeout still matters when the view was
        // already GONE, since then no visibility change fires.
        onHide?.invoke()
        visibility = GONE
        cancelTimeout()
    }

    // showWithTimeout 统一处理超时逻辑
    private val DEFAULT_LOADING_TIMEOUT_MS = 10 * 1000L // 默认加载超时时间为10秒

    fun showWithTimeout(onTimeout: (() -> Unit)?, onHide: (() -> Unit)?) {
        // 在显示前，取消任何可能存在的旧任务
        cancelTimeout()
        visibility = VISIBLE
        this.onTimeout = onTimeout
        this.onHide = onHide

        // 直接使用默认超时时间
        val timeoutMs = DEFAULT_LOADING_TIMEOUT_MS

        // 查找视图树上的生命周期拥有者
        val owner = findViewTreeLifecycleOwner()

        // With an owner, the wait is ten seconds. If the owner's lifecycle is destroyed first,
        // lifecycleScope cancels the job and neither callback runs.
        if (owner != null) {
            timeoutJob = owner.lifecycleScope.launch {
                delay(timeoutMs)
                AppLogger.log("${com.facebook.appevents.m_2.e("", "")}${timeoutMs}${com.facebook.appevents.m_2.e("", "")}")
                // onTimeout must run before hide, because hide's cancelTimeout sets it to null.
                this@ImportLoadingView.onTimeout?.invoke()
                hide()
            }
            Logger.debug(StringBuilder().append(com.facebook.appevents.m_2.e("", "")).append(timeoutMs), "", "")
        } else {
            // 找不到生命周期拥有者时直接按超时处理
            AppLogger.log(com.facebook.appevents.m_2.e("", ""))
            this.onTimeout?.invoke()
            hide()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the spin that was dropped on detach. A cover reattached while visible spins
        // again but has no timeout until it is shown again.
        if (visibility == VISIBLE) {
            binding?.loadingIcon?.startAnimation(spinAnimation)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.loadingIcon?.clearAnimation()
        cancelTimeout() // 确保在 View 分离时取消任务
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this) {
            if (visibility == VISIBLE) {
                binding?.loadingIcon?.startAnimation(spinAnimation)
                // showWithTimeout 会在可见时启动任务，这里无需额外启动
            } else {
                binding?.loadingIcon?.clearAnimation()
                cancelTimeout() // 视图消失时取消任务和清理回调
                // 重置为默认文本
                binding?.loadingText?.setText(R.string.loading)
            }
        }
    }

    /**
     * The text stays until the cover stops being visible, when it is reset to R.string.loading, so
     * custom text must be set again for each showing.
     */
    fun setLoadingText(text: String) {
        binding?.loadingText?.text = text
    }

    fun setLoadingText(textResId: Int) {
        binding?.loadingText?.setText(textResId)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 阻止事件传递到下层视图，避免点击穿透
        return true
    }

    /** Shows the cover; [onTimeout] runs if it is still up when the wait ends, [onHide] once it is gone. */
    fun show(onTimeout: kotlin.jvm.functions.Function0<Unit>?, onHide: (() -> Unit)?) =
        showWithTimeout(onTimeout?.let { action -> { action.invoke() } }, onHide)
}
