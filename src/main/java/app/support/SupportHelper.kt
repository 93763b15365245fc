/*
 * Collects unrelated helpers in a companion of static functions plus a few instance methods. The
 * static functions write and read app preferences through Prefs under keys from StringDecoder,
 * resolve a country code, decode a stored ad map, search sorted arrays, read bounded system
 * properties and pass coroutine failures to thread handlers. The instance methods implement a JSON
 * method codec that turns calls, results and error envelopes into ByteBuffers through StringCodec,
 * plus three feature-gate checks driven by ConfigStore. The only mutable state kept here is the
 * cached reflective field used by setViewFlags; Prefs and ConfigStore data is shared with every
 * other caller of those stores.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import app.util.FlagPrefs
import androidx.core.view.allViews
import app.state.KeyFormatter
import app.ui.dialog.DialogListener
import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import app.base.AnyBindingActivity as BaseViewBindingActivity
import codec.MethodCodec
import codec.StringCodec
import codec.ValueConverter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zzoj
import common.CollectionUtils
import common.SubscriptionData
import config.ConfigStore
import core.AppConstants
import app.util.AppLogger
import app.util.ConfigManager
import core.Identifiers
import app.util.Prefs
import data.StateData
import gate.FeatureGate
import hashing.NameHasher
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import locale.ConfigurationLocales
import measurement.DismissListener
import measurement.Registry
import io.flutter.plugin.common.MethodCall
import model.ObjectFormatter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import pooling.ListenerHolder
import pooling.ReleaseListener
import kotlin.ranges.IntRange as IntSpan
import com.google.android.material.shape.ShapePath as PathSpec
import strings.StringDecoder
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSink
/**
 * One object fills five listener and codec roles at once; the companion holds two separate
 * instances, so comparing them by identity tells them apart.
 */
open class SupportHelper : KeyFormatter, FeatureGate, DialogListener, DismissListener, MethodCodec {
    companion object {

        /**
         * Holds the reflective handle once looked up, or null if the lookup failed or has not run
         * yet; setViewFlags reads it only after checking viewFlagsFieldFetched.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether it succeeded or not, so a missing field is
         * not searched for again on every call.
         */
        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        /**
         * Indexes into a TypedArray obtained with this array follow each attribute's position
         * here, so reordering entries changes which index returns which attribute.
         */
        @JvmField
        val attrs = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight,
            R.attr.cardBackgroundColor, R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding, R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )

        /**
         * Shared zero-length arrays let callers return an empty result without allocating a new
         * array each time.
         */
        @JvmField
        val emptyIntArray: IntArray = IntArray(0)

        @JvmField
        val emptyLongArray: LongArray = LongArray(0)

        /**
         * The cast cannot expose a null element because the array has no elements.
         */
        @JvmField
        val emptyObjectArray: Array<Any> = arrayOfNulls<Any>(0) as Array<Any>

        /**
         * As with attrs, TypedArray indexes follow the order of these three entries.
         */
        @JvmField
        val attrs1 = intArrayOf(
            com.google.ads.mediation.pangle.R.attr.adSize,
            com.google.ads.mediation.pangle.R.attr.adSizes,
            com.google.ads.mediation.pangle.R.attr.adUnitId
        )

        /**
         * Two distinct instances; code holding one is not holding the other.
         */
        @JvmField
        val instance = SupportHelper()

        @JvmField
        val instance1 = SupportHelper()

        /**
         * Stores the triple as a JSON object with three fields, or stores an empty string when
         * appInfo is null, which replaces any earlier saved value.
         */
        @JvmStatic
        fun saveAppInfo(
            myApp: MyApp?,
            appInfo: StateData?
        ) {
            // If a put throws after the object exists, the partly filled object is still stored
            // below, because only the exception is caught.
            var jSONObject: JSONObject? = null
            if (appInfo != null) {
                try {
                    jSONObject = JSONObject()
                    jSONObject.put(StringDecoder.decode("", ""), appInfo.first)
                    jSONObject.put(StringDecoder.decode("", ""), appInfo.second)
                    jSONObject.put(StringDecoder.decode("", ""), appInfo.third)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            Prefs.getInstance()
            Prefs.putString(
                myApp, StringDecoder.decode("", ""),
                if (jSONObject == null) "" else java.lang.String.valueOf(
                    jSONObject
                )
            )
        }

        /**
         * Writes str unchanged, null included, under one fixed decoded key.
         */
        @JvmStatic
        fun saveValue(context: Context?, str: String?) {
            Prefs.getInstance()
            Prefs.putString(
                context, StringDecoder.decode("", ""),
                str
            )
        }

        /**
         * Stores z under a fixed decoded key; markEnabled writes true under its own key.
         */
        @JvmStatic
        fun saveFlag(context: Context?, z: Boolean) {
            Prefs.getInstance()
            Prefs.putBoolean(
                context, StringDecoder.decode("", ""),
                z
            )
        }

        @JvmStatic
        fun markEnabled(context: Context?) {
            Prefs.getInstance()
            Prefs.putBoolean(
                context, StringDecoder.decode("", ""),
                true
            )
        }

        /**
         * Resolves the source value from ConfigStore, falls back to AppConstants.defaultSource
         * when it is null or empty, logs each stage and then saves both the source and the device
         * id.
         */
        @JvmStatic
        fun saveConfig(context: Context) {
            val string = ConfigStore.getString(
                AppConstants.sourceKey,
                ""
            )
            AppLogger.logInfo(StringDecoder.decode("", "") + string)
            AppLogger.logInfo(StringDecoder.decode("", ""))
            var a: String? = string

            // TextUtils.isEmpty treats null and the empty string alike, so either one triggers the
            // fallback.
            if (TextUtils.isEmpty(a)) {
                val message = StringDecoder.decode("", "")
                a = AppConstants.defaultSource
                AppLogger.logInfo(message + a)
            }

            AppLogger.logInfo(StringDecoder.decode("", "") + a)

            val deviceId = Identifiers.getDeviceId()

            Prefs.getInstance()
            Prefs.putString(
                context, StringDecoder.decode("", ""),
                a
            )
            Prefs.getInstance()
            Prefs.putString(
                context, StringDecoder.decode("", ""),
                deviceId
            )
        }

        /**
         * Bridges a Status onto a task: on success the value becomes the task result, otherwise
         * the ApiException built from the status fails the task so listeners can read its status
         * code.
         */
        @JvmStatic
        fun completeTask(status: Status, str: Any?, completionSource: CompletionSink<Any?>) {
            if (status.isSuccess) {
                completionSource.setResult(str)
            } else {
                completionSource.setException(ApiException(status))
            }
        }

        /**
         * A missing property, or one hidden by a SecurityException, yields defaultValue without a
         * range check; otherwise the text must parse as a Long and lie in min..max, else an
         * IllegalStateException is thrown. Example: value "5" with range 1..4 fails the check.
         */
        @JvmStatic
        fun getLong(key: String, defaultValue: Long, min: Long, max: Long): Long {
            val value = getSystemProperty(key) ?: return defaultValue
            val result = value.toLongOrNull() ?: error("System property '$key' has unrecognized value '$value'")
            check(result in min..max) { "System property '$key' should be in range $min..$max, but is '$result'" }
            return result
        }

        /**
         * Bit 4 of mask raises the lower bound to 1 and bit 8 lifts the upper bound to
         * Int.MAX_VALUE. Example: mask 12 with min 0, max 10 checks 1..2147483647. Both bounds
         * stay within Int range, so toInt loses nothing.
         */
        @JvmStatic
        fun getInt(key: String, defaultValue: Int, min: Int, max: Int, mask: Int): Int =
            getLong(
                key, defaultValue.toLong(),
                if (mask and 4 != 0) 1L else min.toLong(),
                if (mask and 8 != 0) Int.MAX_VALUE.toLong() else max.toLong()
            ).toInt()

        /**
         * A SecurityException becomes null, which getLong treats as unset.
         */
        private fun getSystemProperty(key: String): String? =
            try {
                System.getProperty(key)
            } catch (e: SecurityException) {
                null
            }

        /**
         * Only these three error kinds are rethrown; any other Throwable returns normally so the
         * caller can handle it.
         */
        @JvmStatic
        fun rethrowFatal(th: Throwable) {
            when (th) {
                is VirtualMachineError -> throw th
                is ThreadDeath -> throw th
                is LinkageError -> throw th
            }
        }

        @JvmStatic
        fun untilRange(start: Int, endExclusive: Int): IntSpan {
            // endExclusive - 1 would wrap around at Int.MIN_VALUE, so that case returns the empty
            // range at once. Example: untilRange(3, 5) gives 3..4, and untilRange(5, 5) gives
            // 5..4, which is empty.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntSpan.EMPTY
            }
            return IntSpan(start, endExclusive - 1)
        }

        /**
         * Maps 0 to 1, 1 to 2 and 2 to 3; any other index, negative ones included, falls back to
         * 1.
         */
        @JvmStatic
        fun fromOrdinal(index: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (i3 in 0..2) {
                val value = values[i3]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Searches only the first i2 elements, which must be sorted ascending. It returns a
         * matching index, any one of them if values repeat, or -(insertionPoint + 1). Example: [2,
         * 5, 9] with i2 3 and value 6 ends with lowIndex 2 and returns -3.
         */
        @JvmStatic
        fun binarySearch(
            i2: Int,
            value: Int,
            array: IntArray
        ): Int {
            var lowIndex = 0
            var highIndex: Int = i2 - 1

            while (lowIndex <= highIndex) {
                // The unsigned shift halves the sum correctly even when lowIndex + highIndex
                // overflows Int.
                val midIndex = (lowIndex + highIndex).ushr(1)
                val midVal = array[midIndex]

                when {
                    midVal < value -> lowIndex = midIndex + 1
                    midVal > value -> highIndex = midIndex - 1
                    else -> return midIndex  // key found
                }
            }
            return (0 - (lowIndex + 1))  // key not found
        }

        /**
         * Same contract as the Int version, but the array comes first and the key last.
         */
        @JvmStatic
        fun binarySearch(
            jArr: LongArray,
            i2: Int,
            j: Long
        ): Int {
            var lowIndex = 0
            var highIndex: Int = i2 - 1

            while (lowIndex <= highIndex) {
                val midIndex = (lowIndex + highIndex).ushr(1)
                val midVal = jArr[midIndex]

                when {
                    midVal < j -> lowIndex = midIndex + 1
                    midVal > j -> highIndex = midIndex - 1
                    else -> return midIndex  // key found
                }
            }
            return (0 - (lowIndex + 1))  // key not found
        }

        /**
         * allViews yields the view itself and every descendant. Each view without a holder gets an
         * empty one tagged on, so after this call every view in the tree carries a holder. The
         * listeners are not removed after their release calls.
         */
        @JvmStatic
        fun notifyPoolingContainers(view: View) {
            for (view2 in view.allViews) {
                var holder = view2.getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
                if (holder == null) {
                    holder = ListenerHolder()
                    view2.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }
                val arrayList: ArrayList<ReleaseListener> = holder.listeners
                var size: Int = arrayList.size - 1

                // Listeners are released in reverse order of registration
                while (size >= 0) {
                    arrayList[size].onRelease()

                    size--
                }
            }
        }

        @JvmStatic
        fun requireParallelism(i2: Int) {
            // Parallelism must be at least 1; 0 or a negative value throws
            // IllegalArgumentException.
            require(i2 >= 1) { "Expected positive parallelism level, but got $i2" }
        }

        /** The start-flow paywall's name for [isFlagSet]. */
        @JvmStatic
        fun isFlag(context: Context?): Boolean = isFlagSet(context)

        /**
         * Reads a boolean through FlagPrefs from the shared Prefs instance, with false as the
         * default.
         */
        @JvmStatic
        fun isFlagSet(context: Context?): Boolean {
            return FlagPrefs.get("", "", Prefs.getInstance(), context, false)
        }

        /**
         * Tries sources in order: the given code, the SIM country, the first system locale's
         * country, then Locale.getDefault. The first non-empty one is uppercased with the default
         * locale, and "" is returned if none has a value. Example: null input on a device whose
         * SIM reports "us" returns "US".
         */
        @JvmStatic
        fun getCountryCode(
            application: Application,
            countryCode: String?
        ): String {
            var country: String = if (countryCode == null || countryCode.length == 0) "" else countryCode
            if (TextUtils.isEmpty(country)) {
                country = getSimCountry(application)
                if (TextUtils.isEmpty(country)) {
                    country = try {
                        // Any failure while reading the system locales is logged and counts as no
                        // country, so the next fallback is tried.
                        val localeSource = ConfigurationLocales.getLocales(Resources.getSystem().configuration).list
                        var systemCountry = ""
                        if (localeSource.size() > 0) {
                            val firstCountry = localeSource.get().country
                            if (!TextUtils.isEmpty(firstCountry)) {
                                systemCountry = firstCountry
                            }
                        }
                        systemCountry
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        ""
                    }
                    if (TextUtils.isEmpty(country)) {
                        country = Locale.getDefault().country
                        if (TextUtils.isEmpty(country)) {
                            country = ""
                        }
                    }
                }
            }
            var upperCase = ""
            if (!TextUtils.isEmpty(country)) {
                upperCase = country.uppercase(Locale.getDefault())
            }
            return upperCase
        }

        /**
         * Returns an insertion-ordered map that is empty when dataset is null, the decoded text is
         * empty or dataset is not in the JSON. Any exception part way through returns the entries
         * collected up to that point.
         */
        @JvmStatic
        fun loadAdConfig(
            context: Context,
            key: String?,
            dataset: String?
        ) : LinkedHashMap<ObjectFormatter, String> {
            val hashMap: LinkedHashMap<ObjectFormatter, String> =
                LinkedHashMap<ObjectFormatter, String>()
            if (dataset == null) {
                return hashMap
            }
            val packageName = context.getPackageName()
            try {
                // The ConfigStore key comes from the package-name hash cut to its first 8
                // characters, or is "ad_config" when the hash is empty; hashes of 8 characters or
                // fewer are used whole.
                var hash = NameHasher.hash(packageName)
                if (hash.isEmpty()) {
                    hash = "ad_config"
                } else if (hash.length > 8) {
                    hash = hash.substring(0, 8)
                    if (!Character.isLetter(hash[0])) {
                        hash = "" + hash
                    }
                }
                val xVal: String =
                    ConfigStore.getString(hash, "")
                // The stored value is XOR-encoded with the package name
                val sb = StringBuilder()
                // The package name repeats as the XOR key, so with a 3-character package name,
                // stored characters 0 to 4 use key positions 0, 1, 2, 0, 1.
                for (i2 in 0 until xVal.length) {
                    sb.append((packageName[
                        i2 % packageName.length].code xor xVal[i2].code).toChar())
                }
                val allOrder = sb.toString()
                if (allOrder.isEmpty()) {
                    return hashMap
                }
                val jSONObject = JSONObject(allOrder)
                if (!jSONObject.has(dataset)) {
                    return hashMap
                }
                val jSONArray = jSONObject.getJSONArray(dataset)
                val length = jSONArray.length()
                // Only entries that contain key are examined. At most one branch runs per entry:
                // the first whose prefix test and StringDecoder.check both pass.
                for (i3 in 0 until length) {
                    val order = jSONArray.getString(i3)
                    if (order.contains(key.orEmpty().removePrefix(""))) {
                        if (order.startsWith("") && StringDecoder.check(context, dataset, order)) {
                            val value = ObjectFormatter.format(order.removePrefix(""))
                            hashMap.put(ObjectFormatter(""), value)
                        } else if (order.startsWith("") && StringDecoder.check(context, dataset, order)) {
                            val value = ObjectFormatter.format(order.removePrefix(""))
                            hashMap.put(ObjectFormatter(""), value)
                        } else if (order.startsWith("") && StringDecoder.check(context, dataset, order)) {
                            val value = ObjectFormatter.format(order.removePrefix(""))
                            hashMap.put(ObjectFormatter(""), value)
                        } else if (order.startsWith("") && StringDecoder.check(context, dataset, order)) {
                            val value = ObjectFormatter.format(order.removePrefix(""))
                            hashMap.put(ObjectFormatter(""), value)
                        } else if (order.startsWith("") && StringDecoder.check(context, dataset, order)) {
                            val value = ObjectFormatter.format(order.removePrefix(""))
                            hashMap.put(ObjectFormatter(""), value)
                        } else if (order.startsWith("") && StringDecoder.check(context, dataset, order)) {
                            val value = ObjectFormatter.format(order.removePrefix(""))
                            hashMap.put(ObjectFormatter(""), value)
                        }
                    }
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return hashMap
        }

        /**
         * Returns the set stored under one fixed decoded key; containsId and addId read that same
         * key.
         */
        @JvmStatic
        fun getStoredSet(_context: Context?) : Set<String> {
            Prefs.getInstance()
            return Prefs.getStringSet(
                _context, StringDecoder.decode("", ""))
        }

        /**
         * Returns the SIM's country ISO code, or "" when it is empty or the telephony service
         * cannot be read; getCountryCode uppercases the result.
         */
        @JvmStatic
        fun getSimCountry(application: Application): String {
            try {
                val simCountryIso =
                    (
                        application.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager
                        ).getSimCountryIso()
                if (!TextUtils.isEmpty(simCountryIso)) {
                    return simCountryIso
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return ""
        }

        /**
         * Offers the exception to each platform handler in turn; a handler throwing
         * ExceptionSuccessfullyProcessed ends processing at once. Other handler failures are
         * reported to the thread's handler without stopping the loop. Finally the exception,
         * carrying its coroutine context as a suppressed diagnostic, goes to the current thread's
         * uncaught handler.
         */
        @JvmStatic
        fun handleUncaught(ctx: CoroutineContext, e: Throwable) {
            for (handler in kotlinx.coroutines.internal.platformExceptionHandlers) {
                try {
                    handler.handleException(ctx, e)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (e3: Throwable) {
                    val reported: Throwable
                    // A handler that rethrows the same exception is reported as it is; any other
                    // failure is wrapped with the original added as suppressed so neither is lost.
                    if (e === e3) {
                        reported = e
                    } else {
                        reported =
                            RuntimeException("Exception while trying to handle coroutine exception", e3)
                        CollectionUtils.addSuppressedException(
                            reported,
                            e
                        )
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // Adding the suppressed diagnostic may itself fail; that is ignored so the final
            // report below still happens.
            try {
                CollectionUtils.addSuppressedException(e, DiagnosticCoroutineContextException(ctx))
            } catch (unused1: Throwable) {
            }
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(
                currentThread,
                e
            )
        }

        /**
         * Returns true as soon as any one Build field matches a listed value, either in the outer
         * check or in the three inner ones. An exception while reading the fields returns false.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            try {
                if (Build.HARDWARE.trim() != "ranchu" && !Build.MODEL.contains("Emulator")) {
                    if (Build.MANUFACTURER.contains("Genymotion")) {
                        return true
                    }
                    if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                        return true
                    }

                    return "google_sdk" == Build.PRODUCT
                }
                return true
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return false
        }

        /**
         * adMobInfo must not be null, because the !! throws otherwise. Ids of zero or below always
         * give false; otherwise the id's decimal text is looked up in the stored set.
         */
        @JvmStatic
        fun containsId(activity: BaseViewBindingActivity?, adMobInfo: SubscriptionData?) : Boolean {
            val id = adMobInfo!!.id
            if (id > 0) {
                Prefs.getInstance()
                return Prefs.getStringSet(activity, StringDecoder.decode("", "")
                ).contains("" + id)
            }
            return false
        }

        /**
         * Reads the same FlagPrefs value as isFlagSet, with the same false default.
         */
        @JvmStatic
        fun isFlagSetCompat(context: Context?) : Boolean {
            return FlagPrefs.get("", "", Prefs.getInstance(), context, false)
        }

        /**
         * True once the count stored under the action's text reaches 2; a null action uses the key
         * "null".
         */
        @JvmStatic
        fun countOf(activity: BaseViewBindingActivity?, action: String?) : Boolean {
            Prefs.getInstance()
            return Prefs.getInt(activity, "" + action, 0) >= 2
        }

        /**
         * Adds the id's decimal text to the stored set and writes it back with apply, which saves
         * asynchronously. Null info and ids of zero or below change nothing.
         */
        @JvmStatic
        fun addId(
            activity: BaseViewBindingActivity?,
            adMobInfo: SubscriptionData?
        ) {
            if (adMobInfo != null) {
                val id = adMobInfo.id
                if (id > 0) {
                    val id_str = "" + id
                    if (!TextUtils.isEmpty(id_str)) {
                        Prefs.getInstance()
                        val mItemIds = Prefs.getStringSet(
                            activity,
                            StringDecoder.decode("", "")
                        )
                        mItemIds.add(id_str)
                        Prefs.getInstance()
                        val setKey = StringDecoder.decode("", "")
                        Prefs.getPreferences(
                            activity
                        ).edit().putStringSet(setKey, mItemIds)
                            .apply()
                    }
                }
            }
        }

    }

    // Overwrites the visibility bits (mask 0xc) of View.mViewFlags through reflection
    open fun setViewFlags(i2: Int, view: View) {
        // The lookup runs on the first call only. If mViewFlags does not exist, the field stays
        // null and later calls do nothing.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (unused: NoSuchFieldException) {
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val i22 = field.getInt(view)
                // Clears bits 2 and 3 of the current flags, keeps the rest and ORs in i2. Example:
                // current 0x0D with i2 0x04 gives (0x0D and ~0x0C) or 0x04, which is 0x05.
                field.setInt(view, i2 or (i22 and 0xc.inv()))
            } catch (unused2: IllegalAccessException) {
            }
        }
    }

    /**
     * Cancel needs no action here.
     */
    override fun onCancel() {
    }

    /**
     * Joins version, the hex form of method, url and body with "|" in that fixed order; no field
     * is escaped.
     */
    override fun format(version: Long, url: String, body: String, method: Int): String {
        return "$version|${CollectionUtils.toHex(method)}|$url|$body"
    }

    /**
     * A null buffer skips parsing and fails below as "Invalid method call: null". Text with
     * trailing content after the first JSON value, or unparsable text, throws "Invalid JSON".
     */
    override fun decodeMethodCall(message: ByteBuffer?): MethodCall {
        val obj = if (message == null) {
            null
        } else try {
            val decode = StringCodec.decode(message)
            val jSONTokener = JSONTokener(decode)
            val nextValue = jSONTokener.nextValue()
            if (!jSONTokener.more()) {
                nextValue
            } else {
                throw IllegalArgumentException("Invalid JSON")
            }
        } catch (e: JSONException) {
            throw IllegalArgumentException("Invalid JSON", e)
        }
        return try {
            if (obj is JSONObject) {
                val jSONObject = obj
                // A missing "method" field makes this indexed get throw JSONException, which
                // becomes "Invalid JSON"; a present but non-string value falls through to "Invalid
                // method call".
                val string = jSONObject["method"]
                val obj2 = jSONObject.opt("args")
                // A JSON null in "args" becomes a Kotlin null, so MethodCall receives the same
                // null as when "args" is absent.
                val obj3 = if (obj2 === JSONObject.NULL) {
                    null
                } else {
                    obj2
                }
                if (string is String) {
                    return MethodCall(string, obj3)
                }
            }
            throw IllegalArgumentException("Invalid method call: $obj")
        } catch (e2: JSONException) {
            throw IllegalArgumentException("Invalid JSON", e2)
        }
    }

    override fun zza(): Any {
        val list = Registry.entries
        return zzoj.zzw()
    }

    fun fillPath(start: Float, end: Float, path: PathSpec?) {
        throw NullPointerException()
    }

    /**
     * Wraps the converted value in a single-element array, the success envelope shape. A string
     * result is quoted first so it travels as a JSON string literal.
     */
    override fun encodeMessage(o : Any?) : ByteBuffer? {
        val jSONArray = JSONArray().put(ValueConverter.convert(o))
        val convert: Any = ValueConverter.convert(jSONArray)
        return if (convert is String) {
            StringCodec.encode(JSONObject.quote(convert))
        } else {
            StringCodec.encode(convert.toString())
        }
    }

    override fun isBlocked(context: Context?): Boolean {
        // The ConfigManager instance is fetched but its result is not used.
        ConfigManager.getInstance(context)
        val key = StringDecoder.decode("", "")
        var value = ""
        // An empty or missing stored value is replaced by a decoded default before the comparison,
        // so the result depends on that default until a value is stored.
        val stored = ConfigStore.getString(key, "")
        if (!TextUtils.isEmpty(stored)) {
            value = stored
        }
        return TextUtils.equals(
            if (TextUtils.isEmpty(value)) StringDecoder.decode("", "") else value,
            StringDecoder.decode("", "")
        )
    }

    /**
     * Builds a three-element error envelope of code, message and a converted null details slot,
     * then encodes it like encodeMessage.
     */
    override fun encodeErrorEnvelope(
        code: String?,
        message: String?
    ): ByteBuffer? {
        val jSONArray =
            JSONArray().put(ValueConverter.convert(code)).put(ValueConverter.convert(message))
                .put(ValueConverter.convert(null))
        val convert: Any = ValueConverter.convert(jSONArray)
        return if (convert is String) {
            StringCodec.encode(JSONObject.quote(convert))
        } else {
            StringCodec.encode(convert.toString())
        }
    }

    /**
     * Same shape as isBlocked, but with its own key, default and comparison value.
     */
    override fun isActive(context: Context?): Boolean {
        ConfigManager.getInstance(context)
        val key = StringDecoder.decode("", "")
        var value = ""
        val stored = ConfigStore.getString(key, "")
        if (!TextUtils.isEmpty(stored)) {
            value = stored
        }
        return TextUtils.equals(
            if (TextUtils.isEmpty(value)) StringDecoder.decode("", "") else value,
            StringDecoder.decode("", "")
        )
    }

    /**
     * Unlike encodeErrorEnvelope, code is put as it is, without ValueConverter, while message and
     * details are converted.
     */
    override fun encodeErrorDetails(
        code: String?,
        message: String?,
        details: Any?
    ): ByteBuffer? {
        val jSONArray =
            JSONArray().put(code).put(ValueConverter.convert(message)).put(ValueConverter.convert(details))
        val convert: Any = ValueConverter.convert(jSONArray)
        return if (convert is String) {
            StringCodec.encode(JSONObject.quote(convert))
        } else {
            StringCodec.encode(convert.toString())
        }
    }

    /**
     * Same shape as isBlocked and isActive, with its own decoded key, default and comparison
     * value.
     */
    override fun isAllowed(context: Context?): Boolean {
        ConfigManager.getInstance(context)
        val key = StringDecoder.decode("", "")
        var value = ""
        val stored = ConfigStore.getString(key, "")
        if (!TextUtils.isEmpty(stored)) {
            value = stored
        }
        return TextUtils.equals(
            if (TextUtils.isEmpty(value)) StringDecoder.decode("", "") else value,
            StringDecoder.decode("", "")
        )
    }

    /**
     * The method name must be a String, or the cast throws ClassCastException; a JSONException
     * from building the object becomes IllegalArgumentException.
     */
    override fun encodeMethodCall(methodCall: MethodCall): ByteBuffer {
        return try {
            val jSONObject = JSONObject()
            jSONObject.put("method", methodCall.method as String)
            jSONObject.put("args", ValueConverter.convert(methodCall.arguments))
            val convert: Any = ValueConverter.convert(jSONObject)
            if (convert is String) {
                StringCodec.encode(JSONObject.quote(convert))
            } else {
                StringCodec.encode(convert.toString())
            }
        } catch (e1: JSONException) {
            throw IllegalArgumentException("Invalid JSON", e1)
        }
    }

    /**
     * Dismiss needs no action here.
     */
    override fun onDismiss() {
    }
}
