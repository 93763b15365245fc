package com.bumptech.glide

/** The shrinker moved the app's screen helpers under this name; it is [app.util.UiHelpers]. */
typealias c_2 = app.util.UiHelpers
