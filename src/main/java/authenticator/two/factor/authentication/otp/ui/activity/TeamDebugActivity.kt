/*
 * Shows a debug screen for team-account calls. initView sizes the toolbar around the status bar,
 * wires eight click listeners and fills the info text view, and setInfo later replaces that text
 * and writes a log entry. The companion object holds static helpers that turn results into
 * readable text: statusMessage maps numeric codes to messages, appendTeamDebugInfo writes a
 * TeamDebugInfo as labelled lines, and teamDebugInfoToJson builds its JSON. toJsonString reuses
 * teamDebugInfoToJson for each result entry kind that carries a TeamDebugInfo.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.ImmersionBar
import app.binding.ActivityTeamDebugBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import result.BooleanEntry
import result.ListEntry
import result.MapEntry
import result.NumberEntry
import result.ObjectEntry
import result.ReferenceEntry
import result.ValueEntry
import statusbar.StatusBarCache
import team.TeamDebugInfo

class TeamDebugActivity : BaseActivity<ActivityTeamDebugBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityTeamDebugBinding = ActivityTeamDebugBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar view from the binding is passed into the ImmersionBar chain, which is
        // applied before the toolbar is resized below.
        ImmersionBar.with(this).apply {
            a()
            l(true)
            h()
            m(binding.statusBarView)
        }.f()

        val toolbarLayoutParams = binding.toolbar.layoutParams
        // The toolbar height is this content height plus the status bar height. For example, if
        // this returns 154 and the cache holds 0, ImmersionBar reports 72, so the toolbar becomes
        // 226 pixels tall.
        val toolbarContentHeight = DimensionUtil.dpToPx(this, 56f)
        // Cached status bar height, falling back to the system dimension when not yet known
        val cachedStatusBarHeight = StatusBarCache.statusBarHeight
        // A cached height of zero or less counts as unknown, so the live value from ImmersionBar
        // is used instead.
        toolbarLayoutParams.height = toolbarContentHeight +
            if (cachedStatusBarHeight <= 0) ImmersionBar.getStatusBarHeight(this) else cachedStatusBarHeight
        // Assigning the params back is what makes the view lay out again with the new height;
        // changing the object alone would not.
        binding.toolbar.layoutParams = toolbarLayoutParams
        // The cache is read a second time, with the same fallback rule, so that the top padding
        // matches the extra height added above and the toolbar content sits below the status bar.
        val cachedPaddingTop = StatusBarCache.statusBarHeight
        binding.toolbar.setPaddingRelative(
            0,
            if (cachedPaddingTop <= 0) ImmersionBar.getStatusBarHeight(this) else cachedPaddingTop,
            0,
            0
        )

        // Each view gets its own listener with a distinct integer; the toolbar navigation uses 7
        // and the buttons use 0 to 6, so the numbers must stay unique if a button is added.
        binding.toolbar.setNavigationOnClickListener(TeamDebugClickListener(this, 7))
        binding.btnLogin.setOnClickListener(TeamDebugClickListener(this, 0))
        binding.btnUserInfo.setOnClickListener(TeamDebugClickListener(this, 1))
        binding.btnUpdatePassword.setOnClickListener(TeamDebugClickListener(this, 2))
        binding.btnLogout.setOnClickListener(TeamDebugClickListener(this, 3))


        binding.btnResetPwd.setOnClickListener(TeamDebugClickListener(this, 4))
        binding.btnSendRegisterCode.setOnClickListener(TeamDebugClickListener(this, 5))
        binding.btnRegister.setOnClickListener(TeamDebugClickListener(this, 6))

        // Gives the info view its starting text before any button has been pressed.
        setInfo(m_2.e("", ""))
    }

    /**
     * This is public so that code outside the activity, such as the click listeners, can show
     * results here; it replaces the text rather than appending to it.
     */
    fun setInfo(message: String) {
        binding.tvInfo.text = message
        AppLogger.debug(m_2.e("", ""))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key on its down action is handled here: the screen closes and the event is
        // consumed, while every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        @JvmStatic
        fun statusMessage(code: Int): String {
            // Codes not listed here, including negative ones, fall through to the else branch, so
            // the result is never null.
            return when (code) {
                200 -> m_2.e("", "")
                201 -> m_2.e("", "")
                400 -> m_2.e("", "")
                401 -> m_2.e("", "")
                403 -> m_2.e("", "")
                404 -> m_2.e("", "")
                500 -> m_2.e("", "")
                10000 -> m_2.e("", "")
                3001 -> m_2.e("", "")
                3002 -> m_2.e("", "")
                4001 -> m_2.e("", "")
                4002 -> m_2.e("", "")
                1001 -> m_2.e("", "")
                1002 -> m_2.e("", "")
                1003 -> m_2.e("", "")
                2001 -> m_2.e("", "")
                2002 -> m_2.e("", "")
                2003 -> m_2.e("", "")
                2004 -> m_2.e("", "")
                2005 -> m_2.e("", "")
                2006 -> m_2.e("", "")
                else -> m_2.e("", "")
            }
        }

        @JvmStatic
        fun appendTeamDebugInfo(info: TeamDebugInfo, builder: StringBuilder) {
            // Writes a header, nine labelled fields and the item count, then a blank line, then
            // one block per item.
            builder.append(m_2.e("", "")).append('\n')
            builder.append("${m_2.e("", "")}${info.id}").append('\n')
            builder.append("${m_2.e("", "")}${info.state}").append('\n')
            builder.append("${m_2.e("", "")}${info.key}").append('\n')
            builder.append("${m_2.e("", "")}${info.label}").append('\n')
            builder.append("${m_2.e("", "")}${info.address}").append('\n')
            builder.append("${m_2.e("", "")}${info.token}").append('\n')
            builder.append("${m_2.e("", "")}${info.serverId}").append('\n')
            builder.append("${m_2.e("", "")}${info.ownerId}").append('\n')
            builder.append("${m_2.e("", "")}${info.teamId}").append('\n')
            builder.append("${m_2.e("", "")}${info.items.size}").append('\n')
            builder.append('\n')
            // Each item block starts with its zero-based index. Each nullable field is replaced by
            // a fallback string, so a null never prints as the word null, and a blank line ends
            // the block.
            info.items.forEachIndexed { index, group ->
                builder.append("" + index + "" + m_2.e("", "")).append('\n')
              builder.append("${m_2.e("", "")}${group.account ?: m_2.e("", "")}").append('\n')
                builder.append("${m_2.e("", "")}${group.secret ?: m_2.e("", "")}").append('\n')
                builder.append("${m_2.e("", "")}${group.issuer ?: m_2.e("", "")}").append('\n')
                builder.append("${m_2.e("", "")}${group.label ?: m_2.e("", "")}").append('\n')
                builder.append("${m_2.e("", "")}${group.type ?: m_2.e("", "")}").append('\n')
               builder.append("${m_2.e("", "")}${group.encryptedPassword ?: m_2.e("", "")}").append('\n')
            builder.append("${m_2.e("", "")}${group.note ?: m_2.e("", "")}").append('\n')
                builder.append("${m_2.e("", "")}${group.footer ?: m_2.e("", "")}").append('\n')
                builder.append('\n')
           }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun teamDebugInfoToJson(info: TeamDebugInfo): JSONObject {
            // Top-level fields are always written. For an empty item list, the items key still
            // holds an empty array.
            return JSONObject().apply {
                put(m_2.e("", ""), info.id)
                put(m_2.e("", ""), info.state)
                put(m_2.e("", ""), info.key)
                put(m_2.e("", ""), info.label)
                put(m_2.e("", ""), info.address)
                put(m_2.e("", ""), info.token)
                put(m_2.e("", ""), info.serverId)
                put(m_2.e("", ""), info.ownerId)
                put(m_2.e("", ""), info.teamId)
                val itemsArray = JSONArray()
                info.items.forEach { group ->
                    itemsArray.put(
                        JSONObject().apply {
                            // The account and encryptedPassword are put without a null check,
                            // while the other optional fields are only added when non-null, so a
                            // missing value means the key is absent.
                            put(m_2.e("", ""), group.account)
                            group.secret?.let { put(m_2.e("", ""), it) }
                            group.issuer?.let { put(m_2.e("", ""), it) }
                            group.label?.let { put(m_2.e("", ""), it) }
                            group.type?.let { put(m_2.e("", ""), it) }
                            put(m_2.e("", ""), group.encryptedPassword)
                            group.note?.let { put(m_2.e("", ""), it) }
                            group.footer?.let { put(m_2.e("", ""), it) }
                       }
                    )
                }
                put(m_2.e("", ""), itemsArray)
           }
        }

        @JvmStatic
        fun toJsonString(value: Any?): String {
            // A null input returns a fixed string without touching JSON.
            if (value == null) return m_2.e("", "")
            return try {
                val json = JSONObject()
                when (value) {
                    is ValueEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        // When info is null, JSONObject.NULL is stored so that the key stays
                        // present as an explicit null instead of being dropped.
                        value.info?.let { json.put(m_2.e("", ""), teamDebugInfoToJson(it)) } ?: json.put(m_2.e("", ""), JSONObject.NULL)
                    }
                    is ReferenceEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        // The id takes precedence over the reference. If both are null, the value
                        // key is an explicit null.
                        when {
                            value.id != null -> json.put(m_2.e("", ""), JSONObject().apply {
                                put(m_2.e("", ""), value.id)
                                value.tag?.let { put(m_2.e("", ""), it) }
                            })
                            value.reference != null -> json.put(m_2.e("", ""), JSONObject().apply {
                                // JSONObject.NULL keeps each reference key present even when its
                                // field is null, so readers see a stable shape.
                                put(m_2.e("", ""), value.reference.ref ?: JSONObject.NULL)
                                put(m_2.e("", ""), value.reference.id ?: JSONObject.NULL)
                                put(m_2.e("", ""), value.reference.target ?: JSONObject.NULL)
                            })
                            else -> json.put(m_2.e("", ""), JSONObject.NULL)
                        }
                    }
                    is ObjectEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        val valueObj = JSONObject()
                        // With an id, only the id and optional tag are written. Without one, the
                        // info's top-level keys are copied one by one into this object, so they
                        // sit directly under the value key rather than one level deeper.
                        if (value.id != null) {
                            valueObj.put(m_2.e("", ""), value.id)
                            value.tag?.let { valueObj.put(m_2.e("", ""), it) }
                        } else {
                            val infoJson = teamDebugInfoToJson(value.info)
                            infoJson.keys().forEach { key ->
                                valueObj.put(key, infoJson.get(key))
                            }
                        }
                        json.put(m_2.e("", ""), valueObj)
                    }
                    is ListEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        val valueObj = JSONObject()
                        // Same id-or-info rule as for ObjectEntry.
                        if (value.id != null) {
                            valueObj.put(m_2.e("", ""), value.id)
                            value.tag?.let { valueObj.put(m_2.e("", ""), it) }
                        } else {
                            val infoJson = teamDebugInfoToJson(value.info)
                            infoJson.keys().forEach { key ->
                                valueObj.put(key, infoJson.get(key))
                            }
                        }
                        json.put(m_2.e("", ""), valueObj)
                    }
                    is MapEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        val valueObj = JSONObject()
                        // Same id-or-info rule as for ObjectEntry and ListEntry.
                        if (value.id != null) {
                            valueObj.put(m_2.e("", ""), value.id)
                            value.tag?.let { valueObj.put(m_2.e("", ""), it) }
                        } else {
                            val infoJson = teamDebugInfoToJson(value.info)
                            infoJson.keys().forEach { key ->
                                valueObj.put(key, infoJson.get(key))
                            }
                        }
                        json.put(m_2.e("", ""), valueObj)
                    }
                    is NumberEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        json.put(m_2.e("", ""), JSONObject().apply {
                            put(m_2.e("", ""), value.value)
                            // The id is converted with toInt before storing. Any exception from
                            // that, or from the puts, lands in the catch below, and the result
                            // falls back to value.toString().
                            value.id?.let { put(m_2.e("", ""), it.toInt()) }
                            value.tag?.let { put(m_2.e("", ""), it) }
                        })
                    }
                    is BooleanEntry -> {
                        json.put(m_2.e("", ""), value.name)
                        json.put(m_2.e("", ""), JSONObject().apply {
                            put(m_2.e("", ""), value.value)
                            // Same conversion rule as for NumberEntry.
                            value.id?.let { put(m_2.e("", ""), it.toInt()) }
                            value.tag?.let { put(m_2.e("", ""), it) }
                        })
                    }
                    else -> return value.toString()
                }
                // Uses an indent of 4 spaces per level. Unknown types never reach this line,
                // because the else branch returns their toString directly.
                json.toString(4)
            } catch (e: Exception) {
                // Failures are logged with the exception message and never thrown to the caller,
                // so callers always receive a string.
                AppLogger.error("${m_2.e("", "")}${e.message}")
                value.toString()
            }
        }
    }
}
