/*
 * Decides whether the alert badge appears and what count it shows, using the totals from
 * AlertHelper and pushing the result into the view. If the helper says not to display the badge,
 * or the count is zero or less, the view is left untouched.
 */
package fr.evviro.lacentrale.ui.alerts

import fr.evviro.lacentrale.core.alert.AlertHelper

class AlertItemBadgePresenter(val alertHelper: AlertHelper) : AlertItemBadgeContract.Presenter {
    override fun bindView(alertItemBadgeView: AlertItemBadgeContract.View) {

        if (alertHelper.shouldDisplayMenuBadge()) {

            val count = alertHelper.getTotalCount()

            if (count > 0) {
                alertItemBadgeView.show()
                // Counts above 499 are capped, so 37 shows "37" and 500 or 1200 both show "500+".
                if (count < 500) {
                    alertItemBadgeView.displayCount(count.toString())
                } else {
                    alertItemBadgeView.displayCount("500+")
                }
            }
        }

    }
}
