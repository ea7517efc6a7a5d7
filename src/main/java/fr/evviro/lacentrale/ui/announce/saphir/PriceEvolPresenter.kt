/*
 * Turns a PriceEvolEntity into display strings for the price-evolution view and forwards contact
 * actions to AnnounceDetailContact. init pushes the publication age, the days since the last price
 * change, the percentage change and a graph call to the view, in that order. The three contact
 * methods share firstClick, and each also owns its own first-use flag.
 */
package fr.evviro.lacentrale.ui.announce.saphir

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContact
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity

import java.text.DecimalFormat

class PriceEvolPresenter(val view: PriceEvolContract.View, val vehicleDetail: VehicleAnnounceDetail) : PriceEvolContract.Presenter {

    //****************************************************
    // Variables
    //****************************************************

    var firstClick = true
    /**
     * These flags and firstClick start true and are cleared right after their action is forwarded.
     * firstClick turns false after whichever contact action comes first, while each per-action
     * flag only tracks repeats of its own action.
     */
    var firstCallClick = true
    var firstSendMailClick = true
    var firstDisplayClick = true

    //****************************************************
    // PriceEvolContract.Presenter interface
    //****************************************************

    override fun init(context: Context, priceEvolEntity: PriceEvolEntity) {
        showPublish(context, priceEvolEntity)
        showLastPriceDay(priceEvolEntity)
        showPercentage(priceEvolEntity)
        showGraph(context, priceEvolEntity)
    }

    override fun callSeller(context: AppCompatActivity, from: ATInternet.From, random: String) {
        // The flags are read before they are cleared, so the very first contact call passes true,
        // true.
        AnnounceDetailContact.callSeller(context, vehicleDetail, random, from, firstClick, firstCallClick)
        firstClick = false
        firstCallClick = false
    }

    override fun sendMail(context: Activity, announceId: String, from: ATInternet.From, random: String) {
        AnnounceDetailContact.sendMail(context, vehicleDetail, random, from, announceId, firstClick, firstSendMailClick)
        firstClick = false
        firstSendMailClick = false
    }

    override fun displayMap(context: Activity, from: ATInternet.From, random: String) {
        AnnounceDetailContact.displayMap(context, vehicleDetail, random, from, firstClick, firstDisplayClick)
        firstClick = false
        firstDisplayClick = false
    }

    //****************************************************
    // Private methods
    //****************************************************

    private fun showPublish(context: Context, priceEvolEntity: PriceEvolEntity) {
        // Capped ages use the localized template; otherwise an age of 12 shows "12 jours" and 0
        // shows "-".
        if(priceEvolEntity.priceVariationEntity.isAgeCapped) {
            view.showPublish(String.format(context.getString(R.string.saphir_publish), priceEvolEntity?.priceVariationEntity?.displayedAge))
        } else if(priceEvolEntity?.priceVariationEntity?.displayedAge?.toInt() == 0) {
            view.showPublish("-")
        } else {
            view.showPublish(priceEvolEntity?.priceVariationEntity?.displayedAge?.toString() + " jours")
        }
    }

    private fun showLastPriceDay(priceEvolEntity: PriceEvolEntity) {
        // A missing value becomes -1 and shows "-", as does any negative count; 0 gives
        // "Aujourd'hui", 1 gives "1 jour" and 7 gives "7 jours".
        val day = priceEvolEntity?.priceVariationEntity?.prices?.daysSinceLastPriceVariation ?: -1
        if (day >= 0) {
            if (priceEvolEntity?.priceVariationEntity?.prices?.daysSinceLastPriceVariation == 0) {
                view.showLastPriceDay("Aujourd'hui")
            } else {
                if (priceEvolEntity.priceVariationEntity.prices.daysSinceLastPriceVariation == 1) {
                    view.showLastPriceDay(priceEvolEntity.priceVariationEntity.prices.daysSinceLastPriceVariation.toString() + " jour")
                } else {
                    view.showLastPriceDay(priceEvolEntity.priceVariationEntity.prices.daysSinceLastPriceVariation.toString() + " jours")
                }
            }
        } else {
            view.showLastPriceDay("-")
        }
    }

    private fun showPercentage(priceEvolEntity: PriceEvolEntity) {
        // A missing percentage and an exact 0.0 both show "-"; otherwise -3.456 becomes "-3.46 %",
        // with the default locale's decimal separator.
        val price = priceEvolEntity?.priceVariationEntity?.prices?.percentage ?: 0.0
        if (price != 0.0) {
            view.showPricePercent(DECIMAL_FORMAT.format(priceEvolEntity?.priceVariationEntity?.prices?.percentage) + " %")
        } else {
            view.showPricePercent("-")
        }
    }

    // Builds the "draw([history...], visiblePoints)" JavaScript call for the graph
    private fun showGraph(context: Context, priceEvolEntity: PriceEvolEntity) {
        val historyList: List<Long> = priceEvolEntity.priceVariationEntity.prices.history
        val size = historyList.size
        var historyJavaScript = "draw(["
        for (indice in 0 until size) {
            // Only entries after the first get a leading comma, so [100, 95, 90] becomes
            // "draw([100,95,90".
            historyJavaScript = historyJavaScript + if (indice == 0) historyList[indice] else "," + historyList[indice]
        }
        historyJavaScript = historyJavaScript + "],"
        // The second argument is the entry count when there are fewer than three entries,
        // otherwise 3 on phones and 5 on tablets; [100, 95] gives "draw([100,95],2)".
        historyJavaScript = historyJavaScript + if (historyList.size < 3) historyList.size.toString() + ")" else if (!context.resources.getBoolean(R.bool.is_tablet)) "3)" else "5)"
        view.showGraph(historyJavaScript)
    }

    companion object {
        /**
         * Shared by all instances; keeps at most two fraction digits and drops trailing zeros.
         */
        val DECIMAL_FORMAT = DecimalFormat("0.##")
    }
}
