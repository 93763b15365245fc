/*
 * Recursively turns a value into types org.json accepts. Collections and arrays become JSONArray,
 * maps become JSONObject with text keys, and primitives and strings pass through unchanged. Any
 * other value, or any exception while building, becomes JSONObject.NULL.
 */
package codec

import org.json.JSONArray
import org.json.JSONObject

/** Turns a channel value (maps, lists, arrays, primitives) into what org.json can hold. */
object ValueConverter {
    @JvmStatic
    fun convert(o: Any?): Any {
        if (o == null) return JSONObject.NULL
        if (o is JSONArray || o is JSONObject || o == JSONObject.NULL) return o
        try {
            when (o) {
                is Collection<*> -> {
                    val result = JSONArray()
                    for (e in o) result.put(convert(e))
                    return result
                }
                is Map<*, *> -> {
                    val result = JSONObject()
                    // Kotlin's toString on a nullable key turns a null key into the text "null".
                    // Keys that give the same text, such as 1 and "1", collide, and the later
                    // entry replaces the earlier one.
                    for ((key, value) in o) result.put(key.toString(), convert(value))
                    return result
                }
                is Boolean, is Byte, is Char, is Double, is Float, is Int, is Long, is Short, is String -> return o
            }
            // Primitive and object arrays are walked by reflection, so int[] {1, 2} becomes [1,
            // 2].
            if (o.javaClass.isArray) {
                val result = JSONArray()
                val length = java.lang.reflect.Array.getLength(o)
                for (i in 0 until length) result.put(convert(java.lang.reflect.Array.get(o, i)))
                return result
            }
            // Other java.* types, such as BigDecimal, become their toString text. Classes from
            // other packages fall through to JSONObject.NULL.
            if (o.javaClass.getPackage()?.name?.startsWith("java.") == true) return o.toString()
        } catch (ignored: Exception) {
        }
        return JSONObject.NULL
    }
}
