package com.facebook.appevents.cloudbridge

/** The shrinker moved the app's server-request helpers under this name; it is [app.util.CloudBridge]. */
typealias c_2 = app.util.CloudBridge
