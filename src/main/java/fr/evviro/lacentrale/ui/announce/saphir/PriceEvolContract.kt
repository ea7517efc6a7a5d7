/*
 * Defines the screen contract for a vehicle's price history. The presenter's init fills the View
 * with four display strings, and its other methods forward contact actions along with a tracking
 * origin and a random value.
 */
package fr.evviro.lacentrale.ui.announce.saphir

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity

interface PriceEvolContract {
    interface View {
        fun showPublish(strPublish: String)

        fun showLastPriceDay(strLastPriceDay: String)

        fun showPricePercent(strPricePercent: String)

        /**
         * Receives a complete JavaScript call expression, not the raw price list.
         */
        fun showGraph(drawJavaScript: String)
    }

    interface Presenter {
        fun init(context: Context, priceEvolEntity: PriceEvolEntity)

        fun callSeller(context: AppCompatActivity, from: ATInternet.From, random: String)

        fun sendMail(context: Activity, announceId: String, from: ATInternet.From, random: String)

        fun displayMap(context: Activity, from: ATInternet.From, random: String)
    }
}
