package app.debug.settings

import android.content.Context
import app.binding.ManualAddBinding
import authenticator.two.factor.authentication.otp.base.event.Event
import app.list.SignedInGuideCallback
import authenticator.two.factor.authentication.otp.ui.activity.AddAccountActivity
import authenticator.two.factor.authentication.otp.ui.activity.ManuallyAddActivity

// The names that the shared click listeners use for parts of the screens they serve.

/** The add screen's close button: as its back key. */
internal fun AddAccountActivity.onCloseClicked() = isActivityAlive()

/** The entered key, in Base32 letters. */
internal fun ManuallyAddActivity.getSecretKey(): String = key

internal val ManualAddBinding.accountNameEdit get() = etAccount
internal val ManualAddBinding.secretKeyEdit: android.widget.EditText get() = etKey
internal val ManualAddBinding.secretKeyError get() = keyLengthNotEnough
internal val ManualAddBinding.secretKeyLayout get() = keyTextField

/** The home list that the first-account guide was shown over. */
internal val SignedInGuideCallback.host get() = adapter

/** The account detail screen's edit-name icon (the binding calls the name field accountNameShow). */
internal val app.binding.ProgressEditBinding.editIcon get() = accountNameEdit

// The plan-two page: its continue button and its three rows (one = start, two = centre, three = end).

internal val subscription.SkuPlanTwoFragment.purchaseButtonBinding get() = binding
internal val app.binding.SkuPlanTwoBinding.buttonText get() = tvContinue

internal fun subscription.SkuPlanTwoFragment.setPlanOneSelected(selected: Boolean) = setStartSkuSelected(selected)
internal fun subscription.SkuPlanTwoFragment.setPlanTwoSelected(selected: Boolean) = setCenterSkuSelected(selected)
internal fun subscription.SkuPlanTwoFragment.setPlanThreeSelected(selected: Boolean) = setEndSkuSelected(selected)

/** The manual-add step's call form `Event.getInstance().logEvent(...)`: the same as the static [Event.logEvent]. */
internal fun Event.logEvent(context: Context, name: String) = Event.logEvent(context, name)

