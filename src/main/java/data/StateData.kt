package data

/** Three values saved together as the app's info (see app.support.SupportHelper.saveAppInfo). */
data class StateData(val first: String?, val second: String?, val third: String?)
