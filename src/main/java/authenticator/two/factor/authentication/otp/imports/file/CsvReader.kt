package authenticator.two.factor.authentication.otp.imports.file

import java.io.InputStream

/**
 * Reads a CSV file (RFC 4180: commas, quoted fields with doubled quotes and line breaks) whose
 * first line names the columns; each row is a map from column name (lower case) to value.
 */
object CsvReader {

    @JvmStatic
    fun read(input: InputStream): List<Map<String, String>> {
        val text = input.bufferedReader().use { it.readText() }.removePrefix("\uFEFF")
        val records = parse(text)
        if (records.isEmpty()) return emptyList()
        val header = records[0].map { it.trim().lowercase() }
        return records.drop(1).filter { row -> row.any { it.isNotEmpty() } }.map { row ->
            header.indices.associate { i -> header[i] to (row.getOrNull(i) ?: "") }
        }
    }

    private fun parse(text: String): List<List<String>> {
        val records = ArrayList<List<String>>()
        var row = ArrayList<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < text.length && text[i + 1] == '"') {
                        field.append('"')
                        i++
                    } else {
                        quoted = false
                    }
                } else {
                    field.append(c)
                }
            } else when (c) {
                '"' -> quoted = true
                ',' -> {
                    row.add(field.toString())
                    field.setLength(0)
                }
                '\r' -> {}
                '\n' -> {
                    row.add(field.toString())
                    field.setLength(0)
                    records.add(row)
                    row = ArrayList()
                }
                else -> field.append(c)
            }
            i++
        }
        if (field.isNotEmpty() || row.isNotEmpty()) {
            row.add(field.toString())
            records.add(row)
        }
        return records
    }
}
