/*
 * Exposes one process-wide object that drives an embedded RenleraWebView overlay. Public calls
 * build command lists such as "event.track" or "survey.start" and pass them to sendCommand, which
 * holds them in commandsQueue until the webview reports sdkLoaded and initialized is true. initSdk
 * stores the channel, visitor and option state, creates the webview on first use through
 * initWebview (which also subscribes to activity lifecycle callbacks) and installs an
 * SdkInitializer as the load callback. Lifecycle callbacks track created, started and resumed
 * activities and move the single webview into that activity's decor view, so the overlay follows
 * the screen in front. onRecover drops the webview and reruns initSdk from the stored context and
 * channel.
 */
package app.renlera.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.webview.Logger
import app.webview.RecoverCallback
import app.webview.RenleraWebView
import app.webview.SdkInitializer
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

/**
 * Registered as lifecycle callbacks on the Application by initWebview, so the overlay is placed
 * without the host calling anything per activity.
 */
object Renlera: Application.ActivityLifecycleCallbacks {
  private var initOptions: InitOptions = InitOptions()
  private var identity: String? = null
  private var channelId: String? = null
  /**
   * Each entry is a command list whose first element is the command name; entries pile up here
   * while the webview is missing, not loaded, or the SDK is not initialized.
   */
  var commandsQueue: MutableList<List<Any?>> = mutableListOf()
  private var visitorProperties: HashMap<String, Any?>? = null
  private var secondarySDK: Pair<String, String>? = null
  /**
   * Backed by a WeakHashMap so destroyed activities are not kept alive; as a set it also ignores
   * the repeated adds from the created, started and resumed callbacks.
   */
  private val mutableActivitySet: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())
  /**
   * Cleared by closeSdk and onRecover; while false, sendCommand queues instead of sending.
   */
  var initialized: Boolean = false

  /**
   * Returns the same backing set under a read-only type, so readers see live membership changes.
   */
  val activitySet: Set<Activity>
    get() = this.mutableActivitySet

  /**
   * Keeps the last non-null context given, so pluginInit, onRecover, handleDeepLink and
   * sendClientConfig can work without one being passed.
   */
  private var context: Context? = null
  /**
   * Ensures the lifecycle callbacks are registered once even though initWebview can run several
   * times.
   */
  private var lifecycleSubscribed: Boolean = false
  var webView: RenleraWebView? = null

  @Synchronized
  private fun sendCommand(cmd: List<Any?>) {
    // A null webView also fails the sdkLoaded check, so for example a trackEvent call before
    // initSdk is queued rather than lost.
    if (this.webView?.sdkLoaded != true || this.initialized != true) {
      this.commandsQueue.add(cmd)
      return
    }
    this.webView?.sendCommand(cmd)
  }

  @Synchronized
  fun closeSdk() {
    if (!this.initialized) {
        return
    }
    // The flag is cleared first so commands arriving afterwards queue; "close" therefore goes
    // straight to the webview, because sendCommand would now queue it.
    this.initialized = false
    this.webView?.sendCommand(listOf("close"))
    this.webView?.clearHitbox(null)
  }

  @Synchronized
  fun initSdk(context: Context?, channelId: String, visitorId: String? = null, visitorProperties: HashMap<String, Any?>? = null, initOptions: InitOptions = InitOptions(), hooks: HashMap<String, Any>? = null, language: String? = null) {
    try {
      this.channelId = channelId
      identity = visitorId
      this.visitorProperties = visitorProperties
      this.initOptions = initOptions
      // A null argument keeps the previously stored context.
      context?.let { this.context = it }
      val actualContext = this.context

      // An existing webview is reused; the error branch only fires when no context has ever been
      // stored.
      if (this.webView == null && actualContext != null) {
        this.initWebview(actualContext)
      } else if (this.context == null) {
        Logger.error("Command", "can't init sdk, context is nil")
        return
      }

      // Read before onSdkLoaded is replaced, so a page loaded in an earlier session is detected.
      val sdkWasLoaded = this.webView?.sdkLoaded ?: false
      this.webView?.onSdkLoaded = SdkInitializer(initOptions, visitorId, visitorProperties, language, hooks, this, channelId)

      // If the sdk and webview was already loaded from a previous session, initialize it
      if (sdkWasLoaded) {
        // Since the page is already loaded, hitboxes are reset and the new initializer is run
        // directly instead of waiting for a load event.
        this.webView?.let { wv ->
          wv.hitboxes = ConcurrentHashMap()
          wv.sdkLoaded = true
          wv.onSdkLoaded?.invoke()
        }
      }
    } catch (e: Exception) {
      Logger.error("Command", "error while calling initSdk", e)
    }

    // Runs even if the block above failed, placing the new or reused webview into every activity
    // already tracked.
    try {
      this.mutableActivitySet.forEach { a -> this.updateOverlay(a) }
    } catch (e: Exception) {
      Logger.error("Overlay", "error while attaching overlay to existing activities", e)
    }
  }

  @Synchronized
  fun pluginInit(channelId: String, visitorId: String?, visitorProperties: HashMap<String, Any?>?, initOptions: HashMap<String, Any?>?, hooks: HashMap<String, Any>?, language: String?) {
    this.channelId = channelId
    this.identity = visitorId
    this.visitorProperties = visitorProperties
    val options = InitOptions()

    // Only "isDebugMode" is read, and only when it is a Boolean; a value like the string "true"
    // leaves the default.
    options.let { opts ->
      if (initOptions != null && initOptions["isDebugMode"] is Boolean) {
        val debugModeValue = initOptions["isDebugMode"];
        opts.debugMode = debugModeValue as Boolean;
      }
    }
    this.initOptions = options
    // Without a stored context the call only records the state; initSdk then stores the same
    // fields again.
    this.context?.let { this.initSdk(it, channelId, visitorId, visitorProperties, this.initOptions, hooks, language) }
  }

  private fun attachWebViewToParent(parent: FrameLayout, logReason: String) {
    val renlera = this.webView ?: return

    try {
      renlera.sessionRecord

      // A view can have only one parent, so it is removed from its current one before addView.
      if (renlera.parent != parent) {
        (renlera.parent as? ViewGroup)?.removeView(renlera)
        parent.addView(renlera)

        renlera.bringToFront()
        // The posted call repeats bringToFront after queued UI work runs, so children added in the
        // meantime do not end up above the overlay.
        renlera.post {renlera.bringToFront() }

        Logger.debug("Core", logReason)
      } else {
        renlera.bringToFront()
        renlera.post {renlera.bringToFront() }
      }
      // Asks for fresh insets so the listener set in updateOverlay recomputes margins inside the
      // new parent.
      ViewCompat.requestApplyInsets(renlera)
      ViewCompat.requestApplyInsets(parent)

    } catch (e: Exception) {
      Logger.error("Overlay", "error while attaching overlay: $logReason", e)
    }
  }

  @Synchronized
  fun constructHooks(hooks: HashMap<String, Any>): HashMap<String, String> {
    val result = hashMapOf<String, String>()

    hooks.forEach { h ->
      if (h.key == "version") {
        result[h.key] = h.value as String
      } else {
        val hookId = UUID.randomUUID().toString()
        this.webView?.hooksRegistry?.put(hookId, h.value)
        result[h.key] = hookId
      }
    }

    return result
  }

  @Synchronized
  private fun initWebview(context: Context) {
    if (!this.lifecycleSubscribed) {
      (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
      this.lifecycleSubscribed = true
    }

    // On API 28 and above, a process whose name differs from the package name gets its own WebView
    // data directory suffix, e.g. "pkg:remote" becomes "pkg:remote-renlera", since WebView data
    // directories cannot be shared across processes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        val processName = Application.getProcessName()
        val packageName = context.packageName

        if (processName != packageName) {
          WebView.setDataDirectorySuffix("$processName-renlera")
        }
      } catch (e: Exception) {
        Logger.error("Command", "error while calling initWebview", e)
      }
    }

    // The old instance is destroyed before being replaced.
    this.webView?.destroy()
    this.webView = RenleraWebView(context, RecoverCallback(this))
  }

  /**
   * Setting webView to null makes initSdk take its creation branch. Because only the channel is
   * passed, the visitor id, properties and options fall back to defaults.
   */
  fun onRecover() {
    this.initialized = false
    this.webView = null

    val context = this.context
    val channelId = this.channelId

    val logReason = if (channelId != null && context != null) {
      this.initSdk(context, channelId)
      "webview recovering"
    } else {
      "can't recover webview"
    }
    Logger.debug("Core", logReason)
  }


  /**
   * updateOverlay runs on every callback, even for an activity already in the set.
   */
  private fun registerOverlay(activity: Activity) {
    this.mutableActivitySet.add(activity)
    this.updateOverlay(activity)
  }

  private fun removeOverlay(activity: Activity) {
    if (this.webView == null) {
      return
    }

    // A window's decor view is normally a FrameLayout; the content view is the fallback.
    val decor = activity.window.decorView as? FrameLayout
      ?: activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)

    if (decor == null) {
      Logger.error("Core", "Unable to find root view")
      return
    }

    decor.removeView(this.webView!!)
  }

  private fun unregisterOverlay(activity: Activity) {
    this.mutableActivitySet.remove(activity)
    this.removeOverlay(activity)
  }

  /**
   * Each call replaces the insets listener and then moves the webview into this activity's root
   * view.
   */
  private fun updateOverlay(activity: Activity) {
    if (this.webView == null) {
      return;
    }

    attachSdk@ run {
      this.webView!!.sessionRecord

      ViewCompat.setOnApplyWindowInsetsListener(this.webView!!) { view, insets ->
        var topInset : Int
        var bottomInset : Int

        // On API 30 and above the bottom margin is the larger of the keyboard and system bar
        // insets, e.g. nav bar 48 and keyboard 800 gives 800; older versions use the system window
        // insets.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
          val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
          topInset  = systemBarsInsets.top

          // The bottom margin also covers the keyboard when it is open
          val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
          bottomInset = max(imeInsets.bottom, systemBarsInsets.bottom)
        } else {
          topInset = insets.systemWindowInsetTop
          bottomInset = insets.systemWindowInsetBottom
        }

        // The cast holds only once the webview sits in a FrameLayout, which attachWebViewToParent
        // ensures.
        val layoutParams = this.webView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = topInset
        layoutParams.bottomMargin = bottomInset
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0

        this.webView!!.layoutParams = layoutParams

        this.webView!!.sessionRecord
        // Passes the insets on to the view's default handling after adjusting margins.
        ViewCompat.onApplyWindowInsets(view, insets)
      }
      ViewCompat.requestApplyInsets(this.webView!!)

      val decor = activity.window.decorView as? FrameLayout
        ?: activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)

      if (decor == null) {
        Logger.error("Overlay", "Unable to find root view")
        // This plain return exits updateOverlay itself, not just the labeled block.
        return
      }

      this.attachWebViewToParent(decor, "webview moved to top window")
    }
  }

  @Synchronized
  fun assignGroup(type: String? = null, name: String, properties: HashMap<String, Any>? = null,) {
    // Null properties become an empty map, so the command always has four elements; type may stay
    // null.
    val cmd: List<Any?> = listOf("identity.group.assign", type, name, properties ?: mapOf<String, Any>())
    this.sendCommand(cmd)
  }

  @Synchronized
  fun attachToWindow(window: Window?) {
    if (window == null) {
      return
    }
    if (this.webView == null) {
      return
    }

    try {
      val decor = window.decorView as? FrameLayout ?: window.decorView.findViewById<FrameLayout>(android.R.id.content)
      if (decor == null) {
        Logger.error("Overlay", "Unable to find root view for provided window")
        return
      }
      this.attachWebViewToParent(decor, "webview moved to provided window")
    } catch (e: Exception) {
      Logger.error("Overlay", "error while attaching overlay to provided window", e)
    }
  }

  @Synchronized
  fun closeMessage(messageId: String? = null) {
      val cmd: List<Any?> = listOf("message.close", messageId)
      this.sendCommand(cmd)
  }

  @Synchronized
  fun closeSurvey(surveyId: String? = null) {
    val cmd: List<Any?> = listOf("survey.close", surveyId)
    sendCommand(cmd)
  }

  @Synchronized
  fun debug() {
    val cmd: List<Any> = listOf("debug")
    sendCommand(cmd)
  }

  @Synchronized
  fun debugTargeting() {
    sendCommand(listOf("targeting.debug"))
  }

  @Synchronized
  fun handleDeepLink(intent: Intent?) {
    val url = intent?.data
    if (url != null) {
      this.handleDeepLink(url)
    }
  }

  @Synchronized
  fun handleDeepLink(url: Uri?) {
    if (url == null) {
      return
    }
    if (!url.toString().startsWith("renlera-")) {
      return
    }
    try {
      val action = url.host
      val queries = url.query
      val channelId = url.scheme?.replace("renlera-", "") ?: return

      if (this.channelId == null) {
        this.initSdk(this.context, channelId)
      }
      if (action == "editor" && queries != null) {
        // Pieces without exactly one "=" map to an empty value, e.g. "a=b=c" gives ("a", "");
        // duplicate keys keep the last value.
        val opts = queries.split("&")
          .map { it.split("=").let { split ->
            if (split.size == 2) {
              Pair(split[0], split[1])
            } else {
              Pair(split[0], "")
            }
          } }.toMap()

        opts["token"]?.let {
          this.sendCommand(listOf("editor.start", it))
        }
      }
    } catch (e: Exception) {
      Logger.error("Command", "error while calling handleDeepLink", e)
    }
  }

  @Synchronized
  fun handleDeepLink(url: String?) {
    // Parse failures are caught and logged instead of reaching the caller.
    try {
      Uri.parse(url).let { u -> handleDeepLink(u) }
    } catch (e: Exception) {
      Logger.error("Command", "error while calling handleDeepLink(String)", e)
    }
  }

  @Synchronized
  fun initSdkWithContextOnly(context: Context) {
    try {
      this.context = context
      this.initWebview(context)
    } catch (e: Exception) {
      Logger.error("Command", "error while calling initSdkWithContextOnly", e)
    }
    this.channelId?.let { this.initSdk(context, channelId = it, identity, visitorProperties, initOptions) }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    this.registerOverlay(activity)
  }
  /**
   * Untracks the activity and takes the webview out of its root view; pause and stop do nothing.
   */
  override fun onActivityDestroyed(activity: Activity) {
    this.unregisterOverlay(activity)
  }
  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
    this.registerOverlay(activity)
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityStarted(activity: Activity) {
    this.registerOverlay(activity)
  }

  override fun onActivityStopped(activity: Activity) {
  }

  @Synchronized
  fun onHookResult(hookId: String, result: Any?) {
    this.webView?.sendHookResult(hookId, result)
  }

  @Synchronized
  fun resetIdentity() {
    val cmd = listOf("identity.reset")
    sendCommand(cmd)
  }

  @Synchronized
  fun setIdentity(uniqueVisitorId: String, properties: HashMap<String, Any?>? = null) {
    val cmd = listOf("identity", uniqueVisitorId, properties ?: mapOf<String, Any>())
    sendCommand(cmd)
  }

  @Synchronized
  fun setSecondarySDK(name: String, version: String) {
    // Only stored; sendClientConfig reports it as secondary_sdk_name and secondary_sdk_version.
    this.secondarySDK = Pair(name, version)
  }

  @Synchronized
  fun sendClientConfig(channelId: String) {
    val options = hashMapOf<String, Any?>()
    // Stays null without a context, so app_version is then sent as null.
    var packageInfo: PackageInfo? = null;
    this.context?.let { c ->
      c.packageManager?.let { pm ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          packageInfo = pm.getPackageInfo(c.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
          @Suppress("DEPRECATION")
          packageInfo = pm.getPackageInfo(c.packageName, 0)
        }
      }
    }
    options["app_version"] = packageInfo?.versionName
    options["api_version"] = "1.3.0"
    options["sdk_version"] = "2.2.9"
    options["os"] = Build.VERSION.SDK_INT.toString()
    options["brand_name"] = Build.BRAND
    options["manufacturer_name"] = Build.MANUFACTURER
    options["model_name"] = Build.MODEL
    options["device_name"] = Build.DEVICE
    options["platform"] = "android"

    this.secondarySDK?.let { options["secondary_sdk_version"] = it.second; options["secondary_sdk_name"] = it.first }

    this.context?.let { c ->
      val networksInfo: Collection<String> = try {
        val networks: ArrayList<String> = arrayListOf()

        val manager = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)

        if (networkCapabilities != null) {
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networks.add("cellular")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            networks.add("wifi")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            networks.add("bluetooth")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
            networks.add("usb")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
            networks.add("lowpan")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            networks.add("vpn")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            networks.add("wifi_aware")
          }
          if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            networks.add("ethernet")
          }
        }

        networks
      } catch (e: Exception) {
        Logger.error("Command", "error while calling getNetworkInfo", e)
        listOf()
      }

      if (networksInfo.isNotEmpty()) {
        options["networks"] = networksInfo
      }


      var carrierName: String? = null;

      try {
        val manager = c.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        carrierName = manager.networkOperatorName
      } catch (e: Exception) {
        Logger.error("Command", "error while calling getCarrierName", e)
      }

      if (carrierName != null) {
        options["carrier"] = carrierName
      }

      var deviceId : String? = null
      try {
        deviceId = Settings.Secure.getString(c.contentResolver, Settings.Secure.ANDROID_ID)
      } catch (e: Exception) {
        Logger.error("Command", "error while calling getDeviceID", e)
      }

      if (deviceId != null) {
        options["device_id"] = deviceId
      }
    }
    // Sent straight to the webview, bypassing the command queue
    val cmd = listOf("client.internal", channelId, options)
    // Sent even when not initialized, and dropped if no webview exists.
    this.webView?.sendCommand(cmd)
  }

  @Synchronized
  fun setVisitorProperties(visitorProperties: HashMap<String, Any?>) {
      val cmd= listOf("identity.properties", visitorProperties)
      sendCommand(cmd)
  }

  @Synchronized
  fun startMessage(messageId: String, allowMultipleResponses: Boolean = true, hiddenFields: HashMap<String, Any?>? = null, ignoreMessageStatus: Boolean = true, hooks: HashMap<String, Any>? = null, language: String? = null, distributionId: String? = null) {
    val options = hashMapOf<String, Any?>()
    options["allow_multiple_responses"] = allowMultipleResponses
    options["hidden_fields"] = hiddenFields
    options["ignore_message_status"] = ignoreMessageStatus
    if (language != null) {
      options["language"] = language
    }
    if (hooks != null) {
      options["hooks"] = this.constructHooks(hooks)
    }
    if (distributionId != null) {
      options["distribution_id"] = distributionId
    }
    val cmd= listOf("message.start", messageId, options)
    sendCommand(cmd)
  }

  @Synchronized
  fun startSurvey(surveyId: String, allowMultipleResponses: Boolean = true, hiddenFields: HashMap<String, Any?>? = null, ignoreSurveyStatus: Boolean = true, hooks: HashMap<String, Any>? = null, language: String? = null, distributionId: String? = null) {
    val options = hashMapOf<String, Any?>()
    options["allow_multiple_responses"] = allowMultipleResponses
    options["hidden_fields"] = hiddenFields
    options["ignore_survey_status"] = ignoreSurveyStatus
    if (language != null) {
      options["language"] = language
    }
    if (hooks != null) {
      options["hooks"] = this.constructHooks(hooks)
    }
    if (distributionId != null) {
      options["distribution_id"] = distributionId
    }
    val cmd= listOf("survey.start", surveyId, options)
    sendCommand(cmd)
  }

  @Suppress("DeprecatedCallableAddReplaceWith")
  @Deprecated(message = "Use startSurvey method", level=DeprecationLevel.WARNING)
  @Synchronized
  fun startSurveyFromNotification(surveyId: String?) {
      // A null id is ignored; otherwise it forwards with multiple responses allowed and status
      // ignored.
      if (surveyId==null) { return }
      this.startSurvey(surveyId, true, null, true)
  }

  @Synchronized
  fun trackEvent(name: String, trackingEventProperties: HashMap<String, Any?>? = null) {
    // Null properties become an empty map so the payload shape stays fixed.
    val cmd = listOf("event.track", name, trackingEventProperties ?: mapOf<String, Any>())
    sendCommand(cmd)
  }

  @Synchronized
  fun trackScreen(name: String, trackingEventProperties: HashMap<String, Any?>? = null) {
    val cmd = listOf("event.screen", name, trackingEventProperties ?: mapOf<String, Any>())
    sendCommand(cmd)
  }

  @Synchronized
  fun unassignGroup(type: String? = null, name: String, properties: HashMap<String, Any>? = null,) {
    val cmd: List<Any?> = listOf("identity.group.unassign", type, name, properties ?: mapOf<String, Any>())
    this.sendCommand(cmd)
  }
}
