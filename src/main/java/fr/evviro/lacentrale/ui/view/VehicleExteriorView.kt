/*
 * A WebView that shows a vehicle's exterior image sequence using a bundled HTML page. showVehicle
 * stores a javascript: URL listing the image files and then loads the asset page. When that page
 * finishes loading, the client set up in init runs the stored script and marks the view loaded, so
 * later showVehicle calls do nothing.
 */
package fr.evviro.lacentrale.ui.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.evviro.lacentrale.core.announce.Exterior360
import java.util.Arrays

class VehicleExteriorView : WebView {

    private var isLoaded = false
    private var javascript: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Asks ancestor views, such as scroll containers, not to intercept the rest of the
        // gesture, so drags reach the page.
        requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val script = javascript
                if (script != null) {
                    loadUrl(script)
                    // The flag is set only here, so any showVehicle call made before a page
                    // finishes replaces the script and reloads the page.
                    isLoaded = true
                }
            }
        }
    }

    fun showVehicle(path: String, vehicleExterior: Exterior360) {
        if (!isLoaded) {
            // The range 0..count is inclusive, giving count+1 files. For example, count 2, path
            // "p/", prefix "a" and suffix "_b" give ['p/a0_b.jpg', 'p/a1_b.jpg', 'p/a2_b.jpg'].
            // Arrays.toString already produces this bracketed, comma-separated form, which the
            // script reads as an array literal.
            javascript = """javascript:(function() {
                            var images = ${Arrays.toString((0..vehicleExterior.count).map { "'${path}${vehicleExterior.filePrefix}$it${vehicleExterior.fileSuffix}.jpg'" }.toTypedArray())};
                            init(images);
                        })()""".trimIndent()
            loadUrl("file:///android_asset/exterior/index.html")
        }
    }
}
