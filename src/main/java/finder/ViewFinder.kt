package finder

import org.json.JSONObject
import java.io.Reader

/** Reads a whole JSON document (an export file) from [reader]. */
object ViewFinder {
    @JvmStatic
    fun read(reader: Reader): JSONObject = JSONObject(reader.readText())
}
