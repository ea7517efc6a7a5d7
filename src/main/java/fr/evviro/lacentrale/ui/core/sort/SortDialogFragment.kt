/*
 * Shows a single-choice dialog of sort options for a given sort type, preselects the current
 * configuration if one is given, and posts the option picked on OK to the RxBus. create() stores
 * the type and the optional configuration in the fragment arguments, and onCreate reads them back,
 * so instances must come from create(). onCreateDialog builds the option list and drops the
 * proximity option when no location is known.
 */
package fr.evviro.lacentrale.ui.core.sort

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import fr.evviro.common.core.sort.SortConfiguration
import fr.evviro.common.core.sort.SortConfigurations
import fr.evviro.common.core.sort.SortConfigurations.SortType
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.location.LocationManager
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.ui.core.sort.event.SortChangedEvent
import javax.inject.Inject

class SortDialogFragment: DialogFragment() {

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var locationManager: LocationManager

    private var sortConfiguration: SortConfiguration? = null
    private lateinit var type: SortType

    companion object {
        private const val SORT_CONFIGURATION_KEY = "SORT_CONFIGURATION"
        private const val SORT_TYPE_KEY = "SORT_TYPE"

        /**
         * A null configuration is stored as is, and the dialog then opens with no item checked.
         */
        @JvmStatic fun create(sortType: SortType, sortConfiguration: SortConfiguration?): SortDialogFragment {
            val fragment = SortDialogFragment()
            val b = Bundle()
            b.putParcelable(SORT_CONFIGURATION_KEY, sortConfiguration)
            b.putSerializable(SORT_TYPE_KEY, sortType)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onCreateDialog, which uses both locationManager and rxBus.
        LaCentraleApplication.GRAPH.inject(this)

        val arguments = arguments
        if (arguments != null) {
            sortConfiguration = arguments.getParcelable(SORT_CONFIGURATION_KEY)
            type = arguments.getSerializable(SORT_TYPE_KEY) as SortType
        } else {
            throw IllegalArgumentException("SortDialogFragment must have Arguments, call SortDialogFragment.create() to instantiate a SortDialogFragment")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var sortKeys = SortConfigurations.getSortKeys(type)
        // If no current location is available then remove the proximity option
        if (!locationManager.hasLocation())
            sortKeys = sortKeys.filter { x -> x.sortKey.key != "proximity" }
        // Each label is the key's label text followed by the ascending or descending suffix;
        // labels keep the same order as sortKeys, which the OK handler relies on to map a position
        // back to a configuration.
        val items = sortKeys
                .map { config -> config.sortKey.labelResId.let { if (config.sortOrder == SortConfiguration.ORDER_ASC) "${activity!!.getString(it)} ${activity!!.getString(R.string.order_asc)}" else "${activity!!.getString(it)} ${activity!!.getString(R.string.order_desc)}" } }
                .toTypedArray<CharSequence>()
        val sortKeysCopy = sortKeys // copy to be able to use in closures

        // indexOf matches by equality, so a configuration that is missing from the filtered list
        // (such as proximity with no location) gives -1 and nothing is checked.
        val checkedItem = if (sortConfiguration != null) sortKeys.indexOf(sortConfiguration) else -1
        return AlertDialog.Builder(activity!!)
                .setTitle(R.string.sort_by)
                .setNegativeButton(R.string.cancel, { dialog, _ -> dialog.cancel() })
                .setPositiveButton(android.R.string.ok, { dialog, _ ->
                    val alert = dialog as AlertDialog
                    // The position is -1 when nothing is selected, and OK then posts no event.
                    val chosenItemId = alert.listView.checkedItemPosition
                    if (chosenItemId != -1)
                        rxBus.post(SortChangedEvent(sortKeysCopy[chosenItemId]))
                })
                .setSingleChoiceItems(items, checkedItem, { _, _ -> } )
                .create()
    }
}
