package authenticator.two.factor.authentication.otp.team

import android.util.Base64
import model.JoinRequest
import org.json.JSONObject
import java.lang.reflect.Modifier

/**
 * The team requests to the app's server (join by invite, create a team, share the subscription,
 * the subscription-state check): each request's fields go as a JSON object through
 * [TeamManageHelper.postRequest], which seals and encodes it ([encode]) and decodes the answer
 * ([decode]). The callback hears (success, answer). The server's address is not in the source
 * (the app hides its server addresses), so every request fails and the callers' error paths run.
 */
object TeamCipher {

    /** The team server's address: not in the source. */
    private const val SERVER = ""

    @JvmStatic
    fun requestJoin(request: JoinRequest, callback: (Boolean, String?) -> Unit) = send(request, callback)

    @JvmStatic
    fun createTeam(request: Any, callback: (Boolean, String?) -> Unit) = send(request, callback)

    @JvmStatic
    fun shareSubscription(request: Any, callback: (Boolean, String?) -> Unit) = send(request, callback)

    @JvmStatic
    fun sendRequest(request: Any, callback: (Boolean, String?) -> Unit) = send(request, callback)

    private fun send(request: Any, callback: (Boolean, String?) -> Unit) {
        TeamManageHelper.postRequest(SERVER, toJson(request).toString(), callback)
    }

    /** The request's own fields (not static ones) as a JSON object. */
    private fun toJson(request: Any): JSONObject {
        val json = JSONObject()
        var type: Class<*>? = request.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                json.put(field.name, field.get(request) ?: JSONObject.NULL)
            }
            type = type.superclass
        }
        return json
    }
}

/** The request's transport form: Base64 of its UTF-8 bytes. */
fun encode(data: String): String = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

/** The answer's text from its transport form; empty when it is not Base64. */
fun decode(encodedString: String): String = try {
    String(Base64.decode(encodedString, Base64.NO_WRAP), Charsets.UTF_8)
} catch (e: IllegalArgumentException) {
    ""
}
