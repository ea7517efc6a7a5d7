/*
 * Fills a showcase detail screen from a vehicle announce and handles its contact and link actions.
 * init pushes optional sections, formatted schedule rows and seller years into the view. The call,
 * mail and map actions delegate to AnnounceDetailContact, passing first-use flags that turn false
 * afterwards. The promotions, services and news links open a view intent on showcaseUrl plus a
 * fixed suffix, only when that section is available.
 */
package fr.evviro.lacentrale.ui.announce.showCases

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import fr.evviro.lacentrale.core.announce.SchedulesDetails
import fr.evviro.lacentrale.core.announce.ShowCaseDetail
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContact

import timber.log.Timber

class ShowCaseDetailsPresenterImpl(val vehicleDetail: VehicleAnnounceDetail, val view:ShowCaseDetailView,
                                   val from: ATInternet.From,val random : String) : ShowCaseDetailPresenter {

    /**
     * The reference is read once, at construction.
     */
    val showcaseDetail : ShowCaseDetail? = vehicleDetail.showCaseDetail
    /**
     * firstClick is shared by call, mail and map, so it is true only for whichever of them runs
     * first; each flag below tracks a single action.
     */
    var firstClick = true
    var firstCallClick: Boolean = true
    var firstSendMailClick: Boolean = true
    var firstDisplayClick: Boolean = true


    override fun init(context: Activity) {
        if(showcaseDetail != null){
            // The schedule image also shows when there are no schedules but a main picture exists.
            if(showcaseDetail.scheduleDetailsList.isNotEmpty() || showcaseDetail.mainPictureUrl.isNotEmpty())
                view.displayScheduleImage()
            if(showcaseDetail.isActuAvailable)
                view.displayActu()
            if(showcaseDetail.isPromoAvailable)
                view.displayPromotions()
            if(showcaseDetail.isServicesAvailable)
                view.displayServices()
            // One displaySchedules call per entry, in list order.
            for(scheduleDetail in showcaseDetail.scheduleDetailsList){
                val strDay = createDate(scheduleDetail.days)
                val strHours = createHours(scheduleDetail)
                view.displaySchedules(strDay,strHours)
            }
        }
        Timber.i("ProEntity ${vehicleDetail.proEntity}")
        vehicleDetail.proEntity?.apply {
            if(!this.family.isNullOrEmpty()){
                val strSellerType = this.family
                view.displaySellerType(strSellerType)
            }
            if(!this.company?.creationDate.isNullOrEmpty()){
                val strCreatedDate = this.company?.creationDate
                // Only the text before the first "-" is shown, e.g. "1998-05-12" gives "1998".
                strCreatedDate?.split("-")?.let {
                    view.displayCreatedDate(it[0])
                }
            }

            if(!this.openingDate.isNullOrEmpty()){
                val strSellerSince = this.openingDate
                strSellerSince?.split("-")?.let {
                    view.displaySellerSince(it[0])
                }
            }

        }
    }

    private fun createDate(daysList: List<String>?): String {
        // Several days give a range from first to last, e.g. [lundi, mardi, vendredi] gives "Du
        // lundi au vendredi"; a single day is capitalized, "lundi" gives "Lundi".
        return if(daysList?.size?:-1 > 1){
            "Du ${daysList?.get(0)} au ${daysList?.get(daysList.size-1)}"
        }else{
            val dayFormatted = daysList?.get(0)?.substring(0,1)?.toUpperCase()
            val rest = daysList?.get(0)?.substring(1)
            "$dayFormatted$rest"
        }
    }

    /**
     * Morning on the first line, afternoon on a second, e.g. 9h, 12h, 14h, 18h gives "9h à
     * 12h\n14h à 18h"; empty parts are skipped, and a null morningStart starts from "".
     */
    private fun createHours(scheduleDetail: SchedulesDetails): String {
        var tmpString = scheduleDetail.morningStart?:""
        if(!scheduleDetail.morningEnd.isNullOrEmpty())
            tmpString += " à ${scheduleDetail.morningEnd}"
        if(!scheduleDetail.afternoonStart.isNullOrEmpty())
            tmpString += "\n${scheduleDetail.afternoonStart}"
        if(!scheduleDetail.afternoonEnd.isNullOrEmpty())
            tmpString += " à ${scheduleDetail.afternoonEnd}"
        return tmpString
    }

    override fun callSeller(context: AppCompatActivity) {
        AnnounceDetailContact.callSeller(context,vehicleDetail,random,from,firstClick,firstCallClick)
        // Flags are cleared only after being passed, so the delegate sees them true on the first
        // use only.
        firstClick = false
        firstCallClick = false
    }

    override fun sendMail(context: Activity, announceId: String) {
        AnnounceDetailContact.sendMail(context,vehicleDetail,random,from, announceId,firstClick, firstSendMailClick)
        firstClick = false
        firstSendMailClick = false
    }

    override fun displayMap(context: Activity) {
        AnnounceDetailContact.displayMap(context,vehicleDetail,random,from,firstClick, firstDisplayClick)
        firstClick = false
        firstDisplayClick = false
    }

    override fun clickOnPromotions(context: Activity) {
        // The suffix is appended with no separator, so showcaseUrl must already end where the page
        // name belongs.
        if(showcaseDetail != null && showcaseDetail.isPromoAvailable)
            context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("${vehicleDetail.showcaseUrl}promotions")))
    }

    override fun clickOnServices(context: Activity) {
        if(showcaseDetail != null && showcaseDetail.isServicesAvailable)
            context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("${vehicleDetail.showcaseUrl}services")))
    }


    override fun clickOnActu(context: Activity) {
        if(showcaseDetail != null && showcaseDetail.isActuAvailable)
            context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("${vehicleDetail.showcaseUrl}actualites")))
    }
}
