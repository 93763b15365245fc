package listener

/** A tapped row of a category tab bar ([position] in the list). */
interface AppLockClickListener {
    fun onItemClick(position: Int)
}
