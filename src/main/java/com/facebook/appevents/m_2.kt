package com.facebook.appevents

/** The shrinker moved the app's string decoder under this name; callers spell it out in full. */
typealias m_2 = strings.StringDecoder
