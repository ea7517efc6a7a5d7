/*
 * Declares the display callbacks the presenter uses to fill the showcase screen with seller facts,
 * schedule rows and optional sections.
 */
package fr.evviro.lacentrale.ui.announce.showCases

interface ShowCaseDetailView {
    fun displaySellerType(strSellerType: String)
    fun displayCreatedDate(strCreatedDate: String)
    fun displaySellerSince(strSellerSince: String)
    fun displaySchedules(days: String, hours: String)
    fun displayScheduleImage()
    fun displayPromotions()
    fun displayServices()
    fun displayActu()
}
