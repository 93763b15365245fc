package scanner

/**
 * What the last QR scan left for the screen that opened the scanner: the text read, the index of
 * the code picked when the image held several (-1: none), and the raw data of the scan. The main
 * screen clears it when it is created.
 */
object ScanCache {
    @JvmField var result: String? = null
    @JvmField var index: Int = -1
    @JvmField var data: Any? = null
}
