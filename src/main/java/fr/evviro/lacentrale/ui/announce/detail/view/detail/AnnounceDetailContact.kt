/*
 * Runs the three contact actions of a vehicle announce detail: calling the seller, writing to them
 * and showing their location. Each action first records tracking and then opens its screen. The
 * statistics tracker is called only when the matching first-click flag is true. The tracking
 * helper is called on every invocation, with its last argument fixed to true. No state is kept
 * between calls.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.ui.announce.detail.PhoneDialogFragmentBuilder
import fr.evviro.lacentrale.ui.core.util.Intents

/**
 * Util class regrouping the contact actions of an announce detail.
 */
object AnnounceDetailContact {


    /**
     * Takes a FragmentActivity rather than an Activity because the phone dialog needs its
     * supportFragmentManager.
     */
    @JvmStatic
    fun callSeller(context: FragmentActivity, detail: VehicleAnnounceDetail,eventCorrelationId: String,
                   from: ATInternet.From,
                   firstContactClick: Boolean,
                   firstCallClick: Boolean ) {

        // Phone numbers are gathered in order, phone1 then phone2, skipping null or empty ones.
        // For example, phone1 "" and phone2 set gives a one-item list. If both are missing, the
        // dialog is still built, from an empty list.
        val numbers = ArrayList<String>()
        if (detail.phone1 != null && detail.phone1.isNotEmpty()) {
            numbers.add(detail.phone1)
        }
        if (detail.phone2 != null && detail.phone2.isNotEmpty()) {
            numbers.add(detail.phone2)
        }
        // Track the click
        if (firstCallClick) {
            LaCentraleApplication.GRAPH.statTracker.trackCall(detail, eventCorrelationId)
        }
        LaCentraleApplication.GRAPH.trackingHelper.trackClickAnnounceCall(from, firstContactClick, true)

        // Popup the dialog
        val dialog = PhoneDialogFragmentBuilder.newPhoneDialogFragment(numbers)
        // The dialog is shown with a null tag.
        dialog.show(context.supportFragmentManager, null)

    }



    @JvmStatic
    fun sendMail(
            context: Activity,
            detail : VehicleAnnounceDetail,
            eventCorrelationId: String,
            from: ATInternet.From,
            announceId: String,
            firstContactClick: Boolean,
            firstSendMailClick: Boolean) {
        // Track the click
        if (firstSendMailClick) {
            LaCentraleApplication.GRAPH.statTracker.trackMailEdit(detail, eventCorrelationId)
        }
        LaCentraleApplication.GRAPH.trackingHelper.trackClickAnnounceMail(from, firstContactClick, true)

        // Open the activity
        val intent = Intents.createMailIntent(context,
                announceId, detail.reference,
                from, eventCorrelationId, detail.ownerCorrelationId)
        context.startActivity(intent)

    }




    @JvmStatic
    fun displayMap(
            context: Activity,
            detail : VehicleAnnounceDetail,
            eventCorrelationId: String,
            from: ATInternet.From,
            firstContactClick: Boolean,
            firstDisplayClick: Boolean) {

        // Track the click
        if (firstDisplayClick) {
            LaCentraleApplication.GRAPH.statTracker.trackMap(detail, eventCorrelationId)
        }
        LaCentraleApplication.GRAPH.trackingHelper.trackClickAnnounceMap(from, firstContactClick, true)

        // Open the map
        context.startActivity(Intents.createMapIntent(
                context,
                detail.geoloc,
                detail.latitude,
                detail.longitude,
                detail.geoloc,
                detail.name,
                detail.isPro))
    }
}
