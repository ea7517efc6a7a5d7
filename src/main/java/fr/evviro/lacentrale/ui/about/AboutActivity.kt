package fr.evviro.lacentrale.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.NavigationActivity
import fr.evviro.lacentrale.ui.core.util.Intents

/**
 * The drawer's "about" screen: recommend the app, visit the website, rate the app, and read the
 * legal notice and the privacy policy. Every entry that leaves the app is tracked.
 */
class AboutActivity : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NavigationActivity already injected its own fields; this fills the same ones through the
        // AboutActivity injector.
        LaCentraleApplication.GRAPH.inject(this)
        setTitle(R.string.about_title)

        findViewById<TextView>(R.id.about_version)!!.text = getString(R.string.about_version, versionName())

        findViewById<View>(R.id.about_share)!!.setOnClickListener { onShareClicked() }
        findViewById<View>(R.id.about_website)!!.setOnClickListener { onWebsiteClicked() }
        findViewById<View>(R.id.about_app_review)!!.setOnClickListener { onAppReviewClicked() }
        findViewById<View>(R.id.about_legal_notice)!!.setOnClickListener {
            startActivity(Intents.createLenIntent(this))
        }
        findViewById<View>(R.id.about_privacy_policy)!!.setOnClickListener {
            startActivity(Intents.createPrivacyPolicyIntent(this, false))
        }

        trackingHelper.trackPageAbout()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    private fun versionName(): String {
        // An unknown package (never the case for the app itself) shows an empty version.
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun onShareClicked() {
        trackingHelper.trackAboutShareClick()
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_share_subject))
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.about_share_text, storeUrl()))
        startOrToast(Intent.createChooser(shareIntent, getString(R.string.about_share)))
    }

    private fun onWebsiteClicked() {
        trackingHelper.trackAboutWebsiteClick()
        startOrToast(Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE_URL)))
    }

    /**
     * Opens the app's page in the store application, or in the browser when no store is
     * installed.
     */
    private fun onAppReviewClicked() {
        trackingHelper.trackAboutAppReviewClick()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startOrToast(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl())))
        }
    }

    private fun storeUrl(): String = "https://play.google.com/store/apps/details?id=$packageName"

    private fun startOrToast(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.about_no_application, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val WEBSITE_URL = "https://www.autosite.example"
    }
}
