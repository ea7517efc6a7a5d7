package app.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class JsBridge(private val webView: RenleraWebView) {

    @JavascriptInterface
    fun postMessage(message: String) {
        Handler(Looper.getMainLooper()).post {
            webView.handleMessage(message)
        }
    }
}
