/*
 * Lists the user's saved searches and lets them delete all of them through a menu entry that first
 * asks for confirmation. Dependencies are injected in onCreate, then the lazily built presenter is
 * registered, and it is unregistered in onDestroy. Each resume asks the presenter to load
 * favorites. The presenter drives the screen back through the display methods, which switch
 * between the loading, error, list and empty views and fill the adapter.
 */
package fr.evviro.lacentrale.ui.history.listing.saved

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.BaseAdapter
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.ResearchFavorite
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.track.PinPointHelper
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.history.listing.view.ResearchFavoriteItemView

import javax.inject.Inject

class SavedSearchesListingFragment : BaseFragment(), SavedSearchesListingContract.View {
    /**
     * Built on first access, which happens in onViewCreated, and needs the fragment's activity at
     * that point.
     */
    val adapter: BaseAdapter<ResearchFavorite, ResearchFavoriteItemView> by lazy {
        BaseAdapter<ResearchFavorite, ResearchFavoriteItemView>(activity, R.layout.item_view_favorite_research)
    }
    /**
     * Lazy so that construction waits for the injected fields below; building it before injection
     * would throw UninitializedPropertyAccessException on the first lateinit field read.
     */
    val presenter: SavedSearchesListingContract.Presenter by lazy { SavedSearchesListingPresenter(this, rxBus, trackingHelper, savedSearchesRepository, accountRepository, gson) }
    @Inject
    lateinit var rxBus: RxBus
    @Inject
    lateinit var trackingHelper: TrackingHelper
    @Inject
    lateinit var savedSearchesRepository: SavedSearchesRepository
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var pinPointHelper: PinPointHelper
    @Inject
    lateinit var gson: Gson

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before presenter.register(), because that first access builds the
        // presenter from the lateinit fields.
        LaCentraleApplication.GRAPH.inject(this)
        // Needed so onCreateOptionsMenu runs and shows the clear-history item.
        setHasOptionsMenu(true)
        presenter.register()
    }

    override fun onDestroy() {
        // Paired with register() in onCreate, so registration spans the fragment's whole lifetime,
        // not only the period while its view exists.
        presenter.unregister()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mysearch_saved, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val favoriteList = requireView().findViewById<ListView>(R.id.favorite_list)
        favoriteList.adapter = adapter
        val errorLayout = requireView().findViewById<RelativeLayout>(R.id.error_layout)
        // Acts as a retry: tapping the error panel reloads the favorites.
        errorLayout.setOnClickListener { presenter.loadFavorites() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list refreshes whenever the user returns to this screen.
        presenter.loadFavorites()
        val activityTag = PinPointHelper.Activities.getActivity(this.javaClass)
        pinPointHelper.track(activityTag.tag)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_saved_searches, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_clean_saved_history -> {
                // Only opens the confirmation flow; nothing is deleted until the dialog's positive
                // button is pressed.
                presenter.removeAllConfirmation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * These toggles use requireView(), so they may only be called while the fragment's view
     * exists; GONE frees the layout space, unlike INVISIBLE.
     */
    override fun displayLoading(display: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.custom_loading)?.let {
            it.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    override fun displayError(display: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.error_layout)?.let {
            it.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    override fun displayListing(display: Boolean) {
        requireView().findViewById<ListView>(R.id.favorite_list)?.let {
            it.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    override fun displayEmptyListing(display: Boolean) {
        requireView().findViewById<TextView>(R.id.empty_research)?.let {
            it.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    override fun displayFavorites(favorites: List<ResearchFavorite>) {
        with(adapter) {
            // notifyDataSetChanged makes the ListView redraw with the new items.
            setData(favorites)
            notifyDataSetChanged()
        }
    }

    override fun displayRemoveAllConfirmation() {
        // Does nothing if the fragment has no activity; the negative button only dismisses the
        // dialog.
        activity?.let {
            AlertDialog.Builder(it)
                    .setTitle("Êtes-vous sûr ?")
                    .setMessage("Souhaitez-vous supprimer toutes vos recherches enregistrées ?")
                    .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, which ->
                        presenter.removeAllFavorites()
                    }).setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, which -> }).create().show()
        }
    }

    override fun displayDeleteAllError() {
        // Only shows a short message; no reload is triggered, so the list keeps what it already
        // showed.
        Toast.makeText(context, "Echec de la suppression des recherches enregistrées", Toast.LENGTH_SHORT).show()
    }
}
