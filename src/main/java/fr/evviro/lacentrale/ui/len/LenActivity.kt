/*
 * Shows a legal HTML page bundled in the app assets inside a WebView, under a toolbar whose up
 * arrow acts as the back button.
 */
package fr.evviro.lacentrale.ui.len

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.BaseActivity

class LenActivity : BaseActivity() {

    @BindView(R.id.lenWebView)
    lateinit var lenWebView: WebView
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.len_activity)
        // Binding must come after setContentView, so the @BindView fields resolve before the
        // toolbar and WebView are used.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_len)
        lenWebView.loadUrl("file:///android_asset/legal.html")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the toolbar's up arrow, and it behaves like back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
