package authenticator.two.factor.authentication.otp.widget.repository

import android.app.Application
import authenticator.two.factor.authentication.otp.widget.AuthWidgetState
import entity.AuthEntry

/** The widget code picker's data: the stored 2FA codes and the codes picked for the widgets. */
class WidgetCodeRepository(val app: Application) {

    suspend fun loadCodes(): List<AuthEntry> = loadAllCodes()

    suspend fun loadSelection(): Set<String> = loadPickedKeys()

    suspend fun saveSelection(widgetId: Int, selected: Set<String>, state: AuthWidgetState) =
        savePickedAndState(selected, widgetId, state)
}
