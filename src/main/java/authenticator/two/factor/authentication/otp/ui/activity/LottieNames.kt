package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

// LottieAnimationView's members under the shrinker's names, as the screens of this package call
// them (the same mapping the start screens got at their call sites).

/** `i()`: playAnimation(). */
fun LottieAnimationView.i() = playAnimation()

/** `c(listener)`: addAnimatorListener(listener). */
fun LottieAnimationView.c(listener: Animator.AnimatorListener) = addAnimatorListener(listener)
