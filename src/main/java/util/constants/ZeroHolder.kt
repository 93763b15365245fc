/*
 * Abstract comparable base whose companion holds the compile-time constant ZERO.
 */
package util.constants

abstract class ZeroHolder : Comparable<ZeroHolder> {

    companion object {
        const val ZERO = 0
        init {
        }
    }
}
