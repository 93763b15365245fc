package common

/** A step that does nothing, for the places that must hand one over. */
class EmptyCallback : Runnable {
    override fun run() {}
}
