/*
 * Hides page console output unless debug mode is on. Grants web permission requests only for
 * allowed origins whose app runtime permissions are already held.
 */
package app.webview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

import androidx.core.app.ActivityCompat

import app.renlera.sdk.Renlera

class RenleraChromeClient(
    private val webView: RenleraWebView
) : WebChromeClient() {

    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        // Console messages are only let through in debug mode
        if (webView.debugMode) {
            // Returning false lets WebView log the message as usual, while true marks it handled
            // and suppresses it.
            return false
        }
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        if (!isRenleraOrigin(request.origin)) {
            request.deny()
            return
        }
        val permissions: Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        )
        // If activitySet has no activity, the runtime check is skipped and the request is granted.
        Renlera.activitySet.firstOrNull()?.let { activity ->
            val missing = permissions.filter { permission ->
                ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
            }
            // If any permission is missing, the system prompt is shown and this web request is
            // denied, so the page has to ask again.
            if (missing.isNotEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 1)
                request.deny()
                return
            }
        }
        request.grant(request.resources)
    }

    private fun isRenleraOrigin(origin: Uri?): Boolean {
        val host = origin?.host?.lowercase() ?: return false
        // Matches renlera.app, any subdomain such as a.renlera.app, and localhost. A null origin
        // or host is rejected.
        return host == "renlera.app" || host.endsWith(".renlera.app") || host == "localhost"
    }
}
