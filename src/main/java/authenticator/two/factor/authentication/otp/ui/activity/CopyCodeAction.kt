/*
 * When its onNext fires, it saves the edited text onto the activity and records that name with
 * custom analytics events. It can also close the screen afterwards. The event set depends on two
 * flags on the activity, extraFlag and isPrefChecked. When extraFlag is non-null, two events are
 * sent, and their values begin with activity.type. Otherwise, one event is sent whose name comes
 * from three chained appendAndCopy calls.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import android.text.Editable
import observer.AdCallback
import strings.StringDecoder
import app.util.ConfigManager
import authenticator.two.factor.authentication.otp.ui.activity.StringHelper as TextBuilder

class CopyCodeAction(
    val activity: CodeCopyDetailActivity,
    val editable: Editable,
    val shouldGoBack: Boolean
): AdCallback() {

    override fun onNext(t: Any) {
        // The cast only checks that t is a Boolean. A non-Boolean throws ClassCastException before
        // any state on the activity changes.
        t as Boolean
        // The text is copied once here, so later edits to editable do not change originalName.
        val text = editable.toString()
        activity.originalName = text
        activity.isOldAdd = true
        if (activity.extraFlag != null) {
            if (!activity.isPrefChecked) {
                val prefix = StringDecoder.g("", "")
                val stringBuilder = StringBuilder()
                // Each appendAndCopy call gets the previous result as input, with a fresh
                // StringBuilder each time. The prefix feeds firstName, and firstName feeds
                // eventName.
                val firstName = TextBuilder.appendAndCopy("", "", stringBuilder, activity, activity, activity, prefix, "", "")
                val eventName = TextBuilder.appendAndCopy("", "", StringBuilder(), activity, activity, activity, firstName, "", "")
                // The value is activity.type, then a decoded separator, then the prefix from
                // ConfigManager. ConfigManager.getInstance is looked up again for each event.
                EventLogger.sendCustomEvent(activity, eventName, activity.type + StringDecoder.g("", "") + ConfigManager.getInstance(activity).getPrefix(activity))
                EventLogger.sendCustomEvent(activity, StringDecoder.g("", ""), activity.type + StringDecoder.g("", "") + ConfigManager.getInstance(activity).getPrefix(activity))
            } else {
                val prefix = StringDecoder.g("", "")
                val stringBuilder = StringBuilder()
                val firstName = TextBuilder.appendAndCopy("", "", stringBuilder, activity, activity, activity, prefix, "", "")
                val eventName = TextBuilder.appendAndCopy("", "", StringBuilder(), activity, activity, activity, firstName, "", "")
                EventLogger.sendCustomEvent(activity, eventName, activity.type + StringDecoder.g("", "") + ConfigManager.getInstance(activity).getPrefix(activity))
                EventLogger.sendCustomEvent(activity, StringDecoder.g("", ""), activity.type + StringDecoder.g("", "") + ConfigManager.getInstance(activity).getPrefix(activity))
            }
        } else if (!activity.isPrefChecked) {
            val prefix = StringDecoder.g("", "")
            val stringBuilder = StringBuilder()
            val firstName = TextBuilder.appendAndCopy("", "", stringBuilder, activity, activity, activity, prefix, "", "")
            val secondName = TextBuilder.appendAndCopy("", "", StringBuilder(), activity, activity, activity, firstName, "", "")
            val eventName = TextBuilder.appendAndCopy("", "", StringBuilder(), activity, activity, activity, secondName, "", "")
            EventLogger.sendCustomEvent(activity, eventName, StringDecoder.g("", "") + ConfigManager.getInstance(activity).getPrefix(activity))
        } else {
            val prefix = StringDecoder.g("", "")
            val stringBuilder = StringBuilder()
            val firstName = TextBuilder.appendAndCopy("", "", stringBuilder, activity, activity, activity, prefix, "", "")
            val secondName = TextBuilder.appendAndCopy("", "", StringBuilder(), activity, activity, activity, firstName, "", "")
            val eventName = TextBuilder.appendAndCopy("", "", StringBuilder(), activity, activity, activity, secondName, "", "")
            EventLogger.sendCustomEvent(activity, eventName, StringDecoder.g("", "") + ConfigManager.getInstance(activity).getPrefix(activity))
        }
        // Back navigation runs only after all logging is done, and only for instances built with
        // shouldGoBack set to true.
        if (shouldGoBack) {
            activity.handleBackAction()
        }
    }
}
