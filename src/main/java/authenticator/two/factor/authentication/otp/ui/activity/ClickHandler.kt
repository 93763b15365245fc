/*
 * Routes a click to one of eight actions picked by the id fixed at construction, casting the
 * stored target to the screen, dialog or fragment that action expects. Each branch casts without
 * checking, so an id paired with a target of another type fails with a ClassCastException when
 * clicked. The subscription branches restyle the plan rows and store a selected SKU on their host,
 * while the others navigate, report or dismiss.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import app.binding.ActivityBinding as SkuPlanOneBinding
import app.binding.SubscriptionReviewBinding
import strings.StringDecoder
import app.dialog.BackupRetainDialog
import app.dialog.ConfirmDiscardDialog
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as ViewBindings
import subscription.PlanFourFragment
import subscription.SkuPlanOneFragment
import app.util.WebViewChecker as NetworkUtils
import java.util.Locale

/**
 * Click listener shared by several screens; [id] selects the action run on [target].
 */
class ClickHandler(
    val target: View.OnCreateContextMenuListener,
    val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The id is read on each click, so one handler always runs the same branch; any id outside
        // 0 to 6 falls to the PlanFourFragment branch.
        when (id) {
            0 -> {
                (target as BaseScanActivity).handleBackPress()
            }

            1 -> {
                // Marks the second plan as chosen: its row gets the selected background and blue
                // text, while the first and third rows revert to the unselected background and
                // main text color.
                val activity = target as SubscriptionReviewActivity2
                (activity.binding as SubscriptionReviewBinding).secondSkuLayout.background = activity.getDrawable(R.drawable.shape_subscribtion_sku_bg_selected)
                (activity.binding as SubscriptionReviewBinding).firstSkuLayout.background = activity.getDrawable(R.drawable.shape_subscribtion_sku_bg_unselected)
                (activity.binding as SubscriptionReviewBinding).thirdSkuLayout.background = activity.getDrawable(R.drawable.shape_subscribtion_sku_bg_unselected)
                (activity.binding as SubscriptionReviewBinding).firstSkuTitle.setTextColor(activity.getColor(R.color.auth_common_main_text_color))
                (activity.binding as SubscriptionReviewBinding).firstSkuPrice.setTextColor(activity.getColor(R.color.auth_common_main_text_color))
                (activity.binding as SubscriptionReviewBinding).thirdSkuTitle.setTextColor(activity.getColor(R.color.auth_common_main_text_color))
                // The activity receives the main text color for the highlighted title.
                activity.applyHighlightedTitle(R.color.auth_common_main_text_color)
                (activity.binding as SubscriptionReviewBinding).secondSkuTitle.setTextColor(activity.getColor(R.color.auth_common_theme_color_blue))
                (activity.binding as SubscriptionReviewBinding).secondSkuPrice.setTextColor(activity.getColor(R.color.auth_common_theme_color_blue))
                // The decoded SKU is stored on the activity, then the button label and policy
                // links switch to the trial wording.
                activity.selectedSku = StringDecoder.decode("", "")
                (activity.binding as SubscriptionReviewBinding).unitText.setText(R.string.subs_continue_button)
                activity.setupPolicyLinks(R.string.subs_policy_links_trial)
            }

            2 -> {
                val activity = target as FAQActivity
                // Asks the activity to open a page with a decoded value and the string "2".
                activity.openWebPage(
                    StringDecoder.decode("", ""), 2.toString()
                )
                // When the WebView check returns false, AuthWebActivity is also launched with
                // decoded arguments and a null last argument.
                if (!NetworkUtils.checkWebView(activity)) {
                    AuthWebActivity.launch(
                        activity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), null
                    )
                }
            }

            3 -> {
                val activity = target as ManageAccountActivity
                // The loading dialog is shown before the report call starts.
                activity.showLoadingDialog()
                ViewBindings.report(activity, StringDecoder.decode("", ""))
            }

            4 -> {
                val dialog = target as BackupRetainDialog
                dialog.dismiss()
            }

            5 -> {
                val dialog = target as ConfirmDiscardDialog
                // confirmed is set before dismiss, so code run during dismissal sees it as true;
                // the listener is called last and skipped when null.
                dialog.confirmed = true
                dialog.dismiss()
                dialog.listener?.onDiscard()
            }

            6 -> {
                val fragment = target as SkuPlanOneFragment
                (fragment.layout as SkuPlanOneBinding).titleText.setText(R.string.subs_title)
                (fragment.layout as SkuPlanOneBinding).subtitleText.setText(R.string.subs_subtitle)
                // The button label is upper-cased with the device's default locale.
                fragment.footerBinding.actionText.text = fragment.getString(R.string.subs_continue_button).uppercase(Locale.getDefault())
                fragment.selectedSku = StringDecoder.decode("", "")
                // The start and center SKUs are cleared so that only the end SKU stays selected.
                fragment.setStartSkuSelected(false)
                fragment.setCenterSkuSelected(false)
                fragment.setEndSkuSelected(true)
            }

            else -> {
                // Handles every id not matched above.
                val fragment = target as PlanFourFragment
                fragment.selectFirstPlan()
            }
        }

    }
}
