/*
 * Base screen for activities that share a side navigation drawer. onCreate sets the subclass
 * layout, binds the views and injects the account repository and tracker. Only then does
 * initDrawerItems capture the disconnect and manage-classified items, which
 * refreshConnectionDisplay shows or hides on every resume. Choosing a drawer entry either opens
 * the disconnect confirmation or starts the matching screen, usually finishing this one. The
 * header holder offers a login button when signed out and shows the username when signed in.
 */
package fr.evviro.lacentrale.ui.core

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.navigation.NavigationView
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.model.AccountInfo
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.util.Intents
import fr.evviro.lacentrale.utils.GlideApp
import javax.inject.Inject

abstract class NavigationActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.drawer_layout) lateinit var mDrawerLayout: DrawerLayout
    @BindView(R.id.nav_view) lateinit var navigationView: NavigationView
    /**
     * This is nullable because a layout may lack this view; onCreate loads the background only
     * when the view is present.
     */
    @BindView(R.id.tablet_app_background) @JvmField var appBackgroundImageView: ImageView? = null

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var trackingHelper: TrackingHelper

    /**
     * The drawer entry this screen stands for; selecting it again does nothing.
     */
    private var currentNavId: Int = 0
    private lateinit var manageClassifiedItem: MenuItem
    private lateinit var disconnectItem: MenuItem
    private lateinit var headerViewHolder: HeaderViewHolder

    /**
     * Subclasses supply the layout, and it has to contain the toolbar, drawer and navigation views
     * that onCreate binds.
     */
    @LayoutRes abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())
        ButterKnife.bind(this)
        // Injection has to come before onResume, because refreshConnectionDisplay reads
        // accountRepository.
        LaCentraleApplication.GRAPH.inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_menu)
            setDisplayHomeAsUpEnabled(true)
        }

        // A screen started without the extra counts as search, so the search entry is the one
        // checked.
        currentNavId = intent.getIntExtra(EXTRA_NAV_ID, R.id.nav_search)

        // The first header of the navigation view holds the login button and the email text.
        val headerView: View = navigationView.getHeaderView(0)
        headerViewHolder = HeaderViewHolder(headerView)

        appBackgroundImageView?.let {
            GlideApp.with(this).load(R.drawable.app_background).fitCenter().centerCrop().into(it)
        }

        initDrawerItems()
    }

    private fun initDrawerItems() {
        disconnectItem = navigationView.menu.findItem(R.id.nav_disconnect)
        manageClassifiedItem = navigationView.menu.findItem(R.id.nav_manage_classified)

        // display correct navigation item
        navigationView.menu.findItem(currentNavId).isCheckable = true
        navigationView.setCheckedItem(currentNavId)
        navigationView.setNavigationItemSelectedListener(this)

        // remove the default icon tint, each item gets its own below
        navigationView.itemIconTintList = null

        val drawerItemTextColorList = ContextCompat.getColorStateList (this, R.color.color_state_list_drawer_item)
        val errorTextColor = ContextCompat.getColor (this, R.color.text_error)

        // Color the disconnect item title with the error color
        val disconnectSpannableTitleText = SpannableString(disconnectItem.title.toString())
        // The span runs from 0 to the title length, so the whole title takes the error color.
        disconnectSpannableTitleText.setSpan(ForegroundColorSpan(errorTextColor), 0, disconnectSpannableTitleText.length, 0)
        disconnectItem.title = disconnectSpannableTitleText

        // Changes item drawable tint.
        (0 until navigationView.menu.size()).map { navigationView.menu.getItem(it) }.forEach {
            MenuItemCompat.setIconTintList(it, drawerItemTextColorList)
        }

        // Tint the disconnect item icon with the error color
        MenuItemCompat.setIconTintList(disconnectItem, ColorStateList.valueOf(errorTextColor))
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the header and the item visibility after a return
        // from login.
        refreshConnectionDisplay()
    }

    /**
     * Disconnect is handled even on the current screen. The drawer closes in every case, and
     * returning true marks the selection as handled.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

        if (menuItem.itemId == R.id.nav_disconnect) {
            disconnect()
        } else if (menuItem.itemId != currentNavId) {
            navigate(menuItem.itemId)
        }
        mDrawerLayout.closeDrawers()
        return true
    }

    private fun navigate(@IdRes navIdRes: Int) {

        // Every destination except selling finishes this screen. Selling keeps it, so Back returns
        // here.
        var finishPreviousActivity = true
        // Unlisted ids return without starting anything.
        val intent = when (navIdRes) {
            R.id.nav_alerts -> Intents.createAlerts(this, true)
            R.id.nav_favorites -> Intents.createFavorites(this, true)
            R.id.nav_history -> Intents.createHistories(this, true)
            R.id.nav_search -> Intents.createAnnounceSearch(this, true)
            R.id.nav_quotation -> Intents.createQuotationSearch(this, true)
            R.id.nav_sell -> {
                finishPreviousActivity = false
                trackingHelper.trackPostAdClick()
                pinPointHelper.track("Vendre")
                Intents.createPostAd(this, true, accountRepository)
            }
            R.id.nav_about -> Intents.createAbout(this, true)
            R.id.nav_manage_classified -> Intents.createAccountAnnounces(this, true)
            else -> return
        }
        startActivity(intent)

        if (finishPreviousActivity) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button shows the menu icon set in onCreate and opens the drawer from the
            // start edge.
            android.R.id.home -> {
                mDrawerLayout.openDrawer(GravityCompat.START)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun disconnect() {

        // Runs only on confirm. After disconnecting, the refresh hides the disconnect and manage
        // items and shows the login button, followed by a short toast.
        val dialog = DisconnectDialog(this).apply {
            onConfirmClickListener = {
                trackingHelper.trackDisconnectClick()
                accountRepository.disconnect()
                refreshConnectionDisplay()
                Toast.makeText(this@NavigationActivity, "Vous avez bien été déconnecté", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    private fun refreshConnectionDisplay() {

        // The header is updated from the same repository state that decides which items are
        // visible.
        headerViewHolder.refreshAccountDisplay(accountRepository)

        val accountConnected = accountRepository.isConnected
        // Both entries appear only while an account is connected.
        disconnectItem.isVisible = accountConnected
        manageClassifiedItem.isVisible = accountConnected
    }

    /**
     * This is an inner class, so it can reach the activity's trackingHelper and startActivity.
     */
    inner class HeaderViewHolder(headerView: View) {

        @BindView(R.id.user_email) lateinit var userEmailTextView: TextView
        @BindView(R.id.login_button) lateinit var loginButton: TextView

        init {
            ButterKnife.bind(this, headerView)
        }

        @OnClick(R.id.login_button)
        fun onLoginClicked() {
            trackingHelper.trackConnectFromMenuClick()
            // This screen stays open; onResume refreshes the header when the user comes back from
            // login.
            startActivity(Intents.createLoginIntent(this@NavigationActivity))
        }

        fun refreshAccountDisplay(accountRepository: AccountRepository) {
            if (accountRepository.isConnected) {
                userEmailTextView.visibility = View.VISIBLE
                loginButton.visibility = View.GONE

                val accountInfo: AccountInfo? = accountRepository.accountInfo
                // A missing account info or username leaves the email text empty.
                val username = accountInfo?.username ?: ""
                userEmailTextView.text = username
            } else {
                userEmailTextView.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Intent extra key read in onCreate to pick the checked drawer entry; when absent, search
         * is used.
         */
        const val EXTRA_NAV_ID = "EXTRA_NAV_ID"
    }
}
