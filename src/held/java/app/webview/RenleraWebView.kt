/*
 * Hosts a full-screen, transparent WebView that loads a remote SDK page, trades JSON messages with
 * it, and shows itself only over the regions that page reports. Incoming messages reach
 * handleMessage, which dispatches on the event type to hitbox updates, hook calls, rating
 * requests, resets and debug toggling. The hitboxes map, keyed by sender, is the shared state:
 * adding a box makes the view visible, clickable and topmost, and emptying the map hides it again.
 * Outgoing traffic goes through sendCommand and sendHookResult, which post evaluateJavascript
 * calls to the main looper.
 */
package app.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.webkit.WebViewCompat
import app.renlera.sdk.Renlera
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class RenleraWebView(
  context: Context,
  val onRecover: () -> Unit
) : WebView(context) {

  var onSdkLoaded: (() -> Unit)? = null
  /**
   * Maps a hook name to a value that invokeHook casts to (Any) -> Any?, so every value put here
   * must be such a function.
   */
  var hooksRegistry = ConcurrentHashMap<String, Any>()

  var sdkOrigin: String? = null
  var sessionRecord: SessionRecord?
    get() = null
    set(value) {}
  /**
   * Rects in view pixels, keyed by the message's "from" field; an empty map means the view is
   * hidden and ignores touches.
   */
  private var hitboxes = ConcurrentHashMap<String, Rect>()
  internal var debugMode = false
    private set
  private var sdkLoaded = false

  init {
    scrollBarSize = 0
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
    fitsSystemWindows = false

    settings.apply {
      userAgentString = "Renlera android 2.2.9"
      javaScriptEnabled = true
      domStorageEnabled = true
      allowFileAccess = true
      allowContentAccess = true
      loadsImagesAutomatically = true
      mediaPlaybackRequiresUserGesture = false
      setSupportZoom(false)
      useWideViewPort = true
      loadWithOverviewMode = true
      builtInZoomControls = false
      displayZoomControls = false
      setNeedInitialFocus(false)
    }

    setLayerType(View.LAYER_TYPE_HARDWARE, null)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      @Suppress("DEPRECATION")
      settings.safeBrowsingEnabled = false
    }

    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

    val platform = SdkEnvironment.platform.platformName(context)

    val metrics = context.resources.displayMetrics
    val screenWidth = metrics.widthPixels
    val screenHeight = metrics.heightPixels

    // Gives the view the display's full size right away, before any parent lays it out.
    layout(0, 0, screenWidth, screenHeight)

    layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    ).apply {
      if (width == 0 || height == 0) {
        width = screenWidth
        height = screenHeight
      }
    }

    setBackgroundColor(0x00000000) // Transparent
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
    }

    webViewClient = RenleraWebViewClient(this)
    webChromeClient = RenleraChromeClient(this)
    // Starts hidden: with the map empty this sets GONE, not clickable and z 0.
    clearHitbox()

    if (debugMode) {
      applyDebugMode()
    }

    // Posting defers the page load until after the constructor has returned.
    Handler(Looper.getMainLooper()).post {
      loadSdkPage(platform)
    }
  }

  private fun loadSdkPage(platform: String?) {
    val url = if (platform != null) {
      "https://t.renlera.app/webview.html?version=3&platform=$platform"
    } else {
      "https://t.renlera.app/webview.html?version=3"
    }

    val parsed = Uri.parse(url)
    sdkOrigin = "${parsed.scheme}://${parsed.host}${parsed.port.takeIf { it != -1 }?.let { ":$it" } ?: ""}"
    // Only frames of the SDK's own origin get the bridge, so no other frame can post to it.
    WebViewCompat.addWebMessageListener(this, "webviewSdk", setOf(sdkOrigin!!), JsBridge(this))

    loadUrl(url)
  }

  /**
   * Expects {"from": ..., "event": {"type": ...}}; a null message or a missing event object
   * returns silently, and parse or hook errors are caught and logged below.
   */
  fun handleMessage(message: String?) {
    if (message == null) return
    try {
      val json = JSONObject(message)
      val from = json.optString("from")

      val event = json.optJSONObject("event") ?: return
      val type = event.optString("type")

      if (debugMode) {
        Logger.debug("Command", "message type received: $type, object: $json")
      }

      when (type) {
        "widget.appstore-rating" -> {
          requestAppStoreRating()
        }

        "side-effect.close" -> {
          reset()
        }

        "query.pick-dom-element", "query.pick-dom-element.result" -> {
          // Ignored
        }

        "hook" -> {
          invokeHook(event)
        }

        "widget.destroy" -> {
          // optString gives "" for a missing id, which is skipped; otherwise that sender's box is
          // removed 100 ms later on the main thread.
          val iframeId = event.optString("iframeId", "")
          if (iframeId != "") {
            Handler(Looper.getMainLooper()).postDelayed({
              clearHitbox(iframeId)
            }, 100)
          }
        }

        "iframe.update" -> {
          updateHitbox(from, event)
        }

        "command.return" -> {
          // optString returns "" for absent keys, so only non-empty responses and errors are
          // logged.
          event.optString("response")?.let {
            if (it != "") {
              Log.i("Renlera", it)
            }
          }
          event.optString("error")?.let {
            if (it != "") {
              Log.e("Renlera", it)
            }
          }
        }

        "booted" -> {
          // Only a "booted" event from "core" counts; it swaps in an empty map without changing
          // visibility, then runs onSdkLoaded.
          if (type == "booted" && from == "core") {
            hitboxes = ConcurrentHashMap()
            sdkLoaded = true
            onSdkLoaded?.invoke()
          }
        }

        "webview.debug" -> {
          setDebugMode(!debugMode)
        }
      }
    } catch (t: Exception) {
      Logger.error("Command", "error while handling message: $message", t)
    }
  }

  /**
   * Converts page coordinates to device pixels by density: x=10, y=20, width=100, height=50 at
   * density 2.5 gives Rect(25, 50, 275, 175). A zero width or height, or visible false, removes
   * the sender's box instead, which hides the view if no box remains.
   */
  fun updateHitbox(from: String, event: JSONObject) {
    val hitbox = event.optJSONObject("hitbox")
    val width = hitbox?.optDouble("width", 0.0) ?: 0.0
    val height = hitbox?.optDouble("height", 0.0) ?: 0.0
    val x = hitbox?.optDouble("x", 0.0) ?: 0.0
    val y = hitbox?.optDouble("y", 0.0) ?: 0.0
    val visible = event.optBoolean("visible", false)

    if (width == 0.0 || height == 0.0 || !visible) {
      clearHitbox(from)
    } else {
      val density = resources.displayMetrics.density

      val rect = Rect(
        (x * density).toInt(),
        (y * density).toInt(),
        ((x + width) * density).toInt(),
        ((y + height) * density).toInt()
      )

      hitboxes[from] = rect
      showFrame()
    }
  }

  /**
   * The Play review flow is launched on the first activity in Renlera.activitySet; with no
   * activity there, a successful request does nothing further, and a failed request is only
   * logged.
   */
  fun requestAppStoreRating() {
    val manager = ReviewManagerFactory.create(context)

    manager.requestReviewFlow().addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val reviewInfo: ReviewInfo = task.result

        Renlera.activitySet.firstOrNull()?.let {
          manager.launchReviewFlow(it, reviewInfo)
        }
      } else {
        Logger.error("Core", "error while launching app store rating", task.exception)
      }
    }
  }

  /**
   * An unknown hook name returns without any reply. event.get throws when "payload" is missing,
   * and handleMessage catches that. The hook runs synchronously on the calling thread, and only
   * its result is posted back.
   */
  fun invokeHook(event: JSONObject) {
    val hookName = event.optString("hook") ?: return
    hooksRegistry[hookName] ?: return
    @Suppress("UNCHECKED_CAST")
    val hook = hooksRegistry[hookName] as (Any) -> Any?
    val payload = event.get("payload")
    return sendHookResult(hookName, hook(payload))
  }

  /**
   * Serialises the arguments as a JSON array and strips the brackets to get an argument list, so
   * ["track", "x"] becomes window[window["RenleraObject"]]("track","x").
   */
  fun sendCommand(command: List<Any?>) {
    Handler(Looper.getMainLooper()).post {
      try {
        var json = JSONArray(command).toString()
        json = json.substring(1, json.length - 1)
        evaluateJavascript("window[window[\"RenleraObject\"]]($json)", null)
      } catch (t: Exception) {
        Logger.error("Command", "error while sending command: $command", t)
      }
    }
  }

  /**
   * Wraps the result as a "hook.result" event and posts it to the frame with id renlera-core,
   * restricted to sdkOrigin.
   */
  fun sendHookResult(hookName: String, result: Any?) {
    Handler(Looper.getMainLooper()).post {
      try {
        val json = JSONObject().apply {
          put("type", "hook.result")
          put("hook", hookName)
          put("result", result)
        }.toString()

        evaluateJavascript(
          "document.getElementById('renlera-core').contentWindow.postMessage({ renlera: { from: 'core', to: 'loader', event: $json}}, '$sdkOrigin');",
          null
        )
      } catch (t: Exception) {
        Logger.error("Core", "error while sending hook result", t)
      }
    }
  }

  /**
   * Hides the view at once; the session storage clear and the reload run later on the main thread,
   * in that order.
   */
  fun reset() {
    clearHitbox()
    Handler(Looper.getMainLooper()).post {
      evaluateJavascript("sessionStorage.clear();", null)
      reload()
    }
  }

  /**
   * A null sender clears every box; the view is hidden only if the map is empty afterwards.
   */
  fun clearHitbox(from: String? = null) {
    if (from != null) {
      hitboxes.remove(from)
    } else {
      hitboxes.clear()
    }

    if (hitboxes.isEmpty()) {
      if (debugMode) {
        val msg = if (visibility != GONE) "Renlera frame is now hidden" else "Renlera frame remains hidden"
        Logger.debug("Core", msg)
      }

      visibility = GONE
      isClickable = false
      z = 0f
    }
  }

  /**
   * Enabling shows the frame even with no hitboxes. setWebContentsDebuggingEnabled is static and
   * applies to every WebView in the process. invalidate redraws the debug outlines.
   */
  fun setDebugMode(enabled: Boolean) {
    debugMode = enabled
    if (debugMode) {
      showFrame()
    }
    setWebContentsDebuggingEnabled(debugMode)
    invalidate()
  }

  fun setSdkLoaded(value: Boolean) {
    sdkLoaded = value
  }

  fun applyDebugMode() {
    if (debugMode) {
      showFrame()
    }
    setWebContentsDebuggingEnabled(debugMode)
    invalidate()
  }

  fun showFrame() {
    if (debugMode) {
      val msg = if (visibility != VISIBLE) "Renlera frame is now visible" else "Renlera frame remains visible"
      Logger.debug("Core", msg)
    }

    // Float.MAX_VALUE for z together with bringToFront keeps the view above its siblings.
    visibility = VISIBLE
    isClickable = true
    z = Float.MAX_VALUE
    bringToFront()
  }

  override fun destroy() {
    sdkLoaded = false
    super.destroy()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // In debug mode each hitbox is outlined with a red stroke 3 dp wide.
    if (debugMode && hitboxes.isNotEmpty()) {
      val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0xFFFF0000.toInt()
        strokeWidth = 3f * resources.displayMetrics.density
      }
      for ((_, rect) in hitboxes) {
        canvas.drawRect(rect, paint)
      }
    }
  }

  /**
   * Touches inside any hitbox go to the WebView; all others return false, so they are not consumed
   * here.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (hitboxes.isEmpty()) return false

    for ((from, hit) in hitboxes) {
      if (hit.contains(event.x.toInt(), event.y.toInt())) {
        return super.onTouchEvent(event)
      }
      if (from == "editor") continue
    }

    return false
  }
}
