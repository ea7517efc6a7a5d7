/*
 * Routes string messages from page JavaScript to RenleraWebView.handleMessage on the main thread,
 * whether they come through the JavaScript interface or a web message. Messages with null data are
 * dropped.
 */
package app.webview

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat

class JsBridge(private val webView: RenleraWebView) : WebViewCompat.WebMessageListener {

    @JavascriptInterface
    fun postMessage(message: String) {
        // JavaScript interface calls run on a WebView background thread, so the work is posted to
        // the main looper.
        Handler(Looper.getMainLooper()).post {
            webView.handleMessage(message)
        }
    }

    // Called only for frames of the origins the bridge was registered with.
    override fun onPostMessage(view: WebView, message: WebMessageCompat, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: JavaScriptReplyProxy) {
        message.data?.let { postMessage(it) }
    }
}
