package app.bridge

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.telephony.TelephonyManager
import app.handlers.ApiCallHandler
import app.handlers.ApiCallHandler as ActivityHost
import app.messages.GuideMessageHandler
import app.messages.SplashMessageHandler
import app.navigation.Navigator
import app.referrer.InstallReferrerCallback
import strings.StringDecoder
import app.support.SupportHelper
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdRouterCallback
import app.handlers.ApiCallHandler as ActionDispatchHandler
import app.handlers.ApiCallHandler as CallbackDispatcher
import app.handlers.ApiCallHandler as DispatchCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.lib.flutter.encrypt.AppLifecycleHelper
import com.lib.flutter.encrypt.FlutterAppApi
import com.lib.flutter.encrypt.NativeAppGlobalApi
import com.lib.flutter.encrypt.NativeGuideLanApi
import com.lib.flutter.encrypt.NativeSplashApi
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel

object FlutterBootstrap {
    private val defaultValue = StringDecoder.decode("", "")
    @JvmField var api: FlutterAppApi? = null
    private var application: Application? = null
    private var engine: FlutterEngine? = null

    private val values = mutableMapOf<String, String>()
    @JvmField val listeners = mutableMapOf<String, ValueListener>()
    /** The channel to the Flutter side, null until the engine runs (the main screen's name for [api]). */
    val channel: FlutterAppApi? get() = api
    private var callback: PluginHost? = null

    private fun resolveValue(key: String): String {
        val remote = callback?.getString(application, key)
        return remote?.takeIf { it.isNotEmpty() } ?: defaultValue
    }

    object FlutterNativeCallbacks : NativeAppGlobalApi {
        override fun getValue(key: String): String {
            return try {
                when {
                    StringDecoder.decode("", "") == key -> {
                        val parts = ArrayList<String>()
                        application?.let { app ->
                            parts.add(callback?.let {
                                it.close()
                                true
                            }?.toString() ?: StringDecoder.decode("", ""))
                            parts.add(SupportHelper.isEmulator().toString())
                            val hasSim = try {
                                val simState = (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_NOT_READY
                                } else {
                                    simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            parts.add(hasSim.toString())
                            val versionCode = try {
                                @Suppress("DEPRECATION")
                                app.packageManager.getPackageInfo(app.packageName, 0).versionCode
                            } catch (e: Exception) {
                                e.printStackTrace()
                                -1
                            }
                            parts.add(versionCode.toString())
                            parts.add(app.resources.getInteger(R.integer.flutter_need_build_time).toString())
                            parts.add(Navigator.buFlag.toString())
                            parts.add(SupportHelper.getSimCountry(app).ifEmpty { StringDecoder.decode("", "") })
                            parts.add(
                                SupportHelper.getCountryCode(app, callback?.getString(application, StringDecoder.decode("", "")))
                                    .ifEmpty { StringDecoder.decode("", "") }
                            )
                        }
                        parts.joinToString(StringDecoder.decode("", ""))
                    }

                    key.contains(StringDecoder.decode("", "")) -> {
                        key.split(StringDecoder.decode("", ""))
                            .map { resolveValue(it) }
                            .joinToString(StringDecoder.decode("", ""))
                    }

                    else -> resolveValue(key)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        override fun hasKey(key: String): Boolean {
            return application?.applicationContext?.let { callback?.isAvailable(it, key) }
                ?: false
        }

        override fun setValue(key: String, value: String) {
            values[key] = value
        }

        override fun setEncryptedValue(key: String, value: String) {
            listeners[key]?.let { listener ->
                when {
                    value.isNotEmpty() -> listener.onResult(value)
                    else -> listener.onCancel()
                }
            }
        }

        override fun removeKey(key: String) {
            application?.let { callback?.open(it, key) }
        }
    }

    fun init(app: Application, entrypointArgs: List<String>, host: AdRouterCallback) {
        application = app
        val flutterEngine = FlutterEngine(app)
        val instance = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        val bundlePath = StringDecoder.decode("", "")
        val key = DartExecutor.DartEntrypoint(instance, bundlePath)
        try {
            val appContext = app.applicationContext
            if (Navigator.prefs == null) {
                Navigator.prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE)
            }
            val prefs = Navigator.prefs!!
            Navigator.buFlag = prefs.getInt("bu_flag", -1)
            // The install referrer is only queried while no flag has been stored.
            if (Navigator.buFlag == -1) {
                val client = InstallReferrerClient.newBuilder(appContext).build()
                client.startConnection(InstallReferrerCallback(client, appContext))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hash of the first signing certificate, or "-1" when it is unavailable.
        val buildMd5 = try {
            @Suppress("DEPRECATION")
            val signatures: Array<Signature> = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES).signatures
            if (signatures.isNotEmpty()) signatures[0].hashCode().toString() else "-1"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "-1"
        }
        flutterEngine.dartExecutor.run {
            executeDartEntrypoint(key, ArrayList(entrypointArgs).apply {
                add(buildMd5)
            })
        }
        engine = flutterEngine
        callback = host
        val flutterApi = FlutterAppApi(flutterEngine.dartExecutor)
        api = flutterApi
        AppLifecycleHelper.registerActivityLifecycleObserver(app, flutterApi)
        engine?.dartExecutor?.let { executor ->
            NativeAppGlobalApi.Companion.CODEC.run {
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(ApiCallHandler(FlutterNativeCallbacks, 12))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(ActivityHost(FlutterNativeCallbacks, 16))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(ActionDispatchHandler(FlutterNativeCallbacks, 15))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(CallbackDispatcher(FlutterNativeCallbacks, 17))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(DispatchCallback(FlutterNativeCallbacks, 10))
            }
            NativeSplashApi.Companion.codec.run {
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(SplashMessageHandler(6))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(SplashMessageHandler(7))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(SplashMessageHandler())
            }
            NativeGuideLanApi.Companion.codec.run {
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(GuideMessageHandler(3))
                BasicMessageChannel(executor, StringDecoder.decode("", ""), value).setMessageHandler(GuideMessageHandler(4))
            }
        }
    }
}
