/*
 * A WebView that shows a vehicle's interior panorama from a bundled HTML page. showVehicle stores
 * a javascript: URL holding the panorama settings and loads the asset page. When the page finishes
 * loading, the client from init runs that script and sets isLoaded. From then on, showVehicle
 * ignores further calls for the life of the view.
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
import fr.evviro.lacentrale.core.announce.Interior360

class VehicleInteriorView : WebView {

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
        // Keeps ancestor views from taking over the gesture, so the panorama receives every drag.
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
                    // Set only after the script has run, so repeated calls before the page
                    // finishes still reload the page with the newest data.
                    isLoaded = true
                }
            }
        }
    }

    fun showVehicle(vehicleInterior: Interior360) {
        if (!isLoaded) {
            // Only the first thumbnail is used, and an empty thumbnail collection fails here. The
            // longitude and rotation values are inserted unquoted as numbers. panoramaInfo is
            // assigned before init360 is built and initialised, so it must come first in the
            // script.
            javascript = """javascript:(function() {
                                panoramaInfo = {
                                    "url": "${vehicleInterior.thumbnail[0]}",
                                    "longitude": ${vehicleInterior.longitude},
                                    "horizontalRotation": ${vehicleInterior.horizontalRotation}
                                };
                                var oInit360 = new init360();
                                oInit360.init();
                                })()""".trimIndent()
            loadUrl("file:///android_asset/interior/index.html")
        }
    }
}
