/*
 * Supplies the list widget's row factory: it reads the widget id from the launching intent under a
 * key produced by ScrollAnimationHelper.decode and passes it, with the application context, to a
 * DuplicateMatcher.
 */
package authenticator.two.factor.authentication.otp.widget.list

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

import strings.StringDecoder as ScrollAnimationHelper

import factory.DuplicateMatcher

class AuthWidgetListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // If the intent lacks this extra, the id falls back to
        // AppWidgetManager.INVALID_APPWIDGET_ID and the factory is still built with it.
        val appWidgetId = intent.getIntExtra(
            ScrollAnimationHelper.decode("", ""),
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        return DuplicateMatcher(applicationContext, appWidgetId)
    }
}
