/*
 * Shows the account's announces in a RecyclerView fed by AccountViewModel's LiveData, switching
 * between list, empty and loading views. onResume asks the view model to refresh. The observer
 * pushes each non-empty list into the adapter, and an adapter data observer then chooses the list
 * or empty state and writes the count into the activity title. A companion flag makes page
 * tracking fire once per fragment creation rather than on every resume.
 */
package fr.evviro.lacentrale.ui.account.announce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.BaseRecyclerAdapter
import fr.evviro.lacentrale.model.AnnounceAccount
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.viewmodel.AccountViewModel
import javax.inject.Inject

class AccountAnnounceFragmentView : BaseFragment() {

    /**
     * Created in onCreate, before any view exists, so the LiveData observer and onViewCreated can
     * rely on it being set.
     */
    lateinit var adapter: BaseRecyclerAdapter<AnnounceAccount, AccountAnnounceItemView>

    @Inject
    lateinit var trackingHelper: TrackingHelper

    private val viewModel: AccountViewModel by lazy {
        ViewModelProviders.of(this).get(AccountViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = BaseRecyclerAdapter(activity, R.layout.item_view_account_announce)
        // notifyDataSetChanged in the LiveData observer triggers onChanged here, which is how the
        // list state gets shown; only full data-set changes reach checkAdapterIsEmpty.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                checkAdapterIsEmpty()
            }
        })
        LaCentraleApplication.GRAPH.inject(this)
        // Reset on each creation so the next onResume sends one page-tracking event; because it
        // sits in a companion object, the flag is shared by all instances.
        AccountAnnounceConst.shouldSendPageTracking = true
    }

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_account_announce, container, false)
        ButterKnife.bind(this, view)
        // The observer is bound to the view's lifecycle, so it is dropped when the view is
        // destroyed and added again when the view is recreated.
        observeViewModel(viewModel)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        if(requireView().findViewById<RecyclerView>(R.id.account_announce_list) != null) {
            requireView().findViewById<RecyclerView>(R.id.account_announce_list)?.adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.account_announce_list)?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.account_announce_list)?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }


    override fun onResume() {
        super.onResume()
        // The list refreshes on every resume, but tracking fires only on the first resume after
        // onCreate. For example, coming back from another screen reloads the data without sending
        // an event.
        viewModel.refreshAnnounceAccount()
        if (AccountAnnounceConst.shouldSendPageTracking) {
            trackingHelper.trackAccountAnnounce()
            AccountAnnounceConst.shouldSendPageTracking = false
        }
    }



    private fun observeViewModel(viewModel: AccountViewModel) {
        viewModel.getAnnounceAccountObservable().observe(viewLifecycleOwner, Observer { list ->
            if (list == null || list.isEmpty()) {
                displayEmpty()
            } else {
                adapter.setDatas(list)
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun checkAdapterIsEmpty() {
        if (adapter.datas.isEmpty()) {
            displayEmpty()
        } else {
            displayList()
        }
    }

    private fun displayList() {
        // Each view is looked up and null-checked before use, so a layout lacking one of these ids
        // has that step skipped.
        if(requireView().findViewById<View>(R.id.loading) != null) {
            requireView().findViewById<View?>(R.id.loading)!!.visibility = View.GONE
        }
        if(requireView().findViewById<RecyclerView>(R.id.account_announce_list) != null) {
            requireView().findViewById<RecyclerView?>(R.id.account_announce_list)!!.visibility = View.VISIBLE
        }
        if(requireView().findViewById<RelativeLayout>(R.id.no_result) != null) {
            requireView().findViewById<RelativeLayout?>(R.id.no_result)!!.visibility = View.GONE
        }
        // Shows the item count in the title; for example, three announces give "Mes Annonces (3)".
        activity?.title = "Mes Annonces (${adapter.itemCount})"
    }

    private fun displayEmpty() {
        if(requireView().findViewById<View>(R.id.loading) != null) {
            requireView().findViewById<View?>(R.id.loading)!!.visibility = View.GONE
        }
        if(requireView().findViewById<RecyclerView>(R.id.account_announce_list) != null) {
            requireView().findViewById<RecyclerView?>(R.id.account_announce_list)!!.visibility = View.GONE
        }
        if(requireView().findViewById<RelativeLayout>(R.id.no_result) != null) {
            requireView().findViewById<RelativeLayout?>(R.id.no_result)!!.visibility = View.VISIBLE
        }
        activity?.title = "Mes Annonces (0)"
    }

    /**
     * Holder for the tracking flag shared across instances.
     */
    class AccountAnnounceConst {
        companion object {
            var shouldSendPageTracking = true
        }
    }

}
