package userimpl

import com.google.firebase.auth.FirebaseUser

/**
 * The signed-in user as the team requests describe it: id, name and e-mail. The sign-in stand-in
 * knows only the account's id, so the name and e-mail stay empty there.
 */
class UserInfoImpl(user: FirebaseUser) {
    val uid: String = user.uid ?: ""
    val name: String? = null
    val email: String? = null
}

/** The user's picture address: the sign-in stand-in has none. */
fun FirebaseUser.photoUri(): android.net.Uri? = null
