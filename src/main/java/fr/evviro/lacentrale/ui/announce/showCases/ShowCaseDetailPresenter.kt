/*
 * Declares the actions a showcase detail screen forwards to its presenter: setting up, calling,
 * mailing or mapping the seller, and opening showcase pages.
 */
package fr.evviro.lacentrale.ui.announce.showCases

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

interface ShowCaseDetailPresenter {
    fun init(context: Activity)
    fun callSeller(context: AppCompatActivity)
    fun sendMail(context: Activity, announceId: String)
    fun displayMap(context: Activity)
    fun clickOnPromotions(context: Activity)
    fun clickOnServices(context: Activity)
    fun clickOnActu(context: Activity)
}
