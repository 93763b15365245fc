/*
 * Converts lists of stored rows to and from JSON array text. Each to...Json call puts the listed
 * fields of every row into one object and returns the array's text. Each parse call reads such
 * text back through the shared objects and text helpers. Absent keys give null strings and zero
 * numbers, except where a fresh row's own value is kept as the default. A non-string value at a
 * text key comes back as its string form, for example 6 as "6".
 */
package authenticator.two.factor.authentication.otp.util

import app.model.OtpAuthAccount
import entity.AuthEntry
import entity.CategoryEntity
import model.PasswordEntry
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backups' JSON form of the stored data: the 2FA entries, the vault's passwords, the start
 * flow's accounts and the categories, each a JSON array of objects (one per row, every stored
 * column). The local backup zip and the cloud backup both write and read it.
 */
object BackupJson {

    /**
     * The row id is not among the written keys.
     */
    fun toAccountsJson(entries: List<AuthEntry>): String {
        val array = JSONArray()
        for (e in entries) {
            // Putting a null value removes the key instead of storing JSON null. On reading, text
            // still returns null for that field, because isNull is true for absent keys.
            array.put(JSONObject()
                .put("secret", e.secret).put("issuer", e.issuer).put("accountName", e.accountName)
                .put("algorithm", e.algorithm).put("digits", e.digits).put("period", e.period)
                .put("iconUrl", e.iconUrl).put("category", e.category).put("groupId", e.groupId)
                .put("sortOrder", e.sortOrder).put("note", e.note).put("extra", e.extra)
                .put("state", e.state).put("createdAt", e.createdAt).put("updatedAt", e.updatedAt))
        }
        return array.toString()
    }

    fun parseAccounts(json: String): List<AuthEntry> = objects(json).map { o ->
        AuthEntry().apply {
            secret = o.text("secret")
            issuer = o.text("issuer")
            accountName = o.text("accountName")
            // An absent algorithm keeps the value a new AuthEntry starts with rather than becoming
            // null. Digits and period likewise fall back to the fresh entry's values, while
            // sortOrder and both times fall back to 0.
            algorithm = o.text("algorithm") ?: algorithm
            digits = o.optInt("digits", digits)
            period = o.optInt("period", period)
            iconUrl = o.text("iconUrl")
            category = o.text("category")
            groupId = o.text("groupId")
            sortOrder = o.optInt("sortOrder")
            note = o.text("note")
            extra = o.text("extra")
            state = o.text("state")
            createdAt = o.optLong("createdAt")
            updatedAt = o.optLong("updatedAt")
        }
    }

    fun toPasswordsJson(entries: List<PasswordEntry>): String {
        val array = JSONArray()
        for (e in entries) {
            array.put(JSONObject()
                .put("title", e.title).put("username", e.username).put("password", e.password)
                .put("url", e.url).put("domain", e.domain).put("note", e.note).put("tag", e.tag)
                .put("iconUrl", e.iconUrl).put("state", e.state).put("entryKey", e.entryKey)
                .put("sortIndex", e.sortIndex).put("createTime", e.createTime).put("updateTime", e.updateTime))
        }
        return array.toString()
    }

    /**
     * Every string field may come back null. Numbers missing from the object read as 0.
     */
    fun parsePasswords(json: String): List<PasswordEntry> = objects(json).map { o ->
        PasswordEntry().apply {
            title = o.text("title")
            username = o.text("username")
            password = o.text("password")
            url = o.text("url")
            domain = o.text("domain")
            note = o.text("note")
            tag = o.text("tag")
            iconUrl = o.text("iconUrl")
            state = o.text("state")
            entryKey = o.text("entryKey")
            sortIndex = o.optInt("sortIndex")
            createTime = o.optLong("createTime")
            updateTime = o.optLong("updateTime")
        }
    }

    fun toOtpsJson(accounts: List<OtpAuthAccount>): String {
        val array = JSONArray()
        for (a in accounts) {
            array.put(JSONObject()
                .put("accountName", a.accountName).put("secret", a.secret).put("hexKey", a.hexKey)
                .put("issuer", a.issuer).put("counter", a.counter).put("algorithm", a.algorithm)
                .put("digits", a.digits).put("period", a.period).put("iconUrl", a.iconUrl)
                .put("notes", a.notes).put("extra", a.extra).put("position", a.position)
                .put("sortOrder", a.sortOrder).put("extraJson", a.extraJson))
        }
        return array.toString()
    }

    /**
     * Unlike parseAccounts, a missing digits or period reads as 0 here rather than as the new
     * account's own value.
     */
    fun parseOtps(json: String): List<OtpAuthAccount> = objects(json).map { o ->
        OtpAuthAccount().apply {
            accountName = o.text("accountName")
            secret = o.text("secret")
            hexKey = o.text("hexKey")
            issuer = o.text("issuer")
            counter = o.optInt("counter")
            algorithm = o.text("algorithm")
            digits = o.optInt("digits")
            period = o.optInt("period")
            iconUrl = o.text("iconUrl")
            notes = o.text("notes")
            extra = o.text("extra")
            position = o.optInt("position")
            sortOrder = o.optInt("sortOrder")
            extraJson = o.text("extraJson")
        }
    }

    /**
     * A category keeps only its name, type and sortOrder. Any id it has is not written.
     */
    fun toCategoriesJson(categories: List<CategoryEntity>): String {
        val array = JSONArray()
        for (c in categories) {
            array.put(JSONObject().put("name", c.name).put("type", c.type).put("sortOrder", c.sortOrder))
        }
        return array.toString()
    }

    /**
     * An object whose name is absent or JSON null is dropped, not turned into a category. The
     * others are built from 0, the sort order (0 when absent), the name and the type, which may be
     * null.
     */
    fun parseCategories(json: String): List<CategoryEntity> = objects(json).mapNotNull { o ->
        o.text("name")?.let { CategoryEntity(0, o.optInt("sortOrder"), it, o.text("type")) }
    }

    /**
     * JSONArray throws JSONException when the text is not an array, and that exception reaches
     * every parse caller. Elements that are not objects are skipped, so [{"name":"a"}, 5, null]
     * yields one object.
     */
    private fun objects(json: String): List<JSONObject> {
        val array = JSONArray(json)
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
    }

    /** The string at [key], null when it is absent or JSON null. */
    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key)
}
