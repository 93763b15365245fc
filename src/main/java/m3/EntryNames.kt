package m3

// The recycle bin's entries under the shrunk names that its search's item handlers use.

/** A deleted password. */
typealias d_2 = model.PasswordEntry

/** A deleted 2FA account. */
typealias b_2 = entity.AuthEntry
