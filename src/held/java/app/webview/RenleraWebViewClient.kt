package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.renlera.sdk.Renlera

class RenleraWebViewClient(
    private val webView: RenleraWebView
) : WebViewClient() {

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        if (view == webView) {
            Logger.error("Core", "Renlera frame renderer gone")
            webView.sessionRecord
            webView.clearHitboxById()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.onRecover()
        }
        return true
    }

    // API 24+: modern overload receives WebResourceRequest
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(request.url)
    }

    // API < 24: legacy overload receives String URL
    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(Uri.parse(url))
    }

    /**
     * Returns true  → URL was intercepted, do NOT load it in the WebView (hand off to the system).
     * Returns false → URL is safe to load inside the WebView.
     */
    fun handleUrl(uri: Uri): Boolean {
        val host = uri.host ?: ""
        val isRenleraHost = host.contains("renlera.app") || host.contains("localhost")
        val isWebViewHtml = uri.path?.contains("webview.html") == true

        // Host page assets (renlera.app/webview.html) → let WebView load normally
        if (isRenleraHost && isWebViewHtml) return false

        // Any other link → hand off to the system with ACTION_VIEW
        val activity = Renlera.activitySet.firstOrNull() ?: return true
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.error("Core", "No activity found to open link")
        }
        return true
    }
}
