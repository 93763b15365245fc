package com.bumptech.glide

// App code the shrinker moved into Glide's package: the autofill service's web page check.
typealias d_2 = authenticator.two.factor.authentication.otp.autofill.utils.WebPageCheck
