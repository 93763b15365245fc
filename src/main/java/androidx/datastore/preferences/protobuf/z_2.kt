package androidx.datastore.preferences.protobuf

/** The shrinker moved the app's log-text helpers under this name; it is [app.util.LogText]. */
typealias z_2 = app.util.LogText
