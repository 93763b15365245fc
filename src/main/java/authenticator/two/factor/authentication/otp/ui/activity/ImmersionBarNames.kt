package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.BarParams
import com.gyf.immersionbar.ImmersionBar

// ImmersionBar's members under the shrinker's names, as the screens of this package call them
// (the same mapping the other screens got at their call sites: see the shrunk notes).

/** `a()`: transparentStatusBar(). */
fun ImmersionBar.a(): ImmersionBar = transparentStatusBar()

/** `l(dark)`: statusBarDarkFont(dark). */
fun ImmersionBar.l(dark: Boolean): ImmersionBar = statusBarDarkFont(dark)

/** `m(view)`: titleBar(view). */
fun ImmersionBar.m(view: View): ImmersionBar = titleBar(view)

/** `h()`: transparentNavigationBar(). */
fun ImmersionBar.h(): ImmersionBar = transparentNavigationBar()

/** `f()`: init(). */
fun ImmersionBar.f() = init()

/** `e(barHide)`: hideBar(barHide). */
fun ImmersionBar.e(barHide: BarHide): ImmersionBar = hideBar(barHide)

/** `o(view)`: titleBar(view) (the other generation's name). */
fun ImmersionBar.o(view: View): ImmersionBar = titleBar(view)

/** `i()`: keyboardEnable(true). */
fun ImmersionBar.i(): ImmersionBar = keyboardEnable(true)

/** `g()`: init() (the other generation's name). */
fun ImmersionBar.g() = init()

/** `k`: the bar's parameters (mBarParams). */
val ImmersionBar.k: BarParams
    get() = barParams

/** `k.e`: BarParams.fullScreen. */
var BarParams.e: Boolean
    get() = fullScreen
    set(value) {
        fullScreen = value
    }
