/*
 * Turns one Alert into a list row by reading its answers and its counter through AlertHelper. When
 * no answers come back, nothing is written to the view at all.
 */
package fr.evviro.lacentrale.ui.alerts

import fr.evviro.lacentrale.core.alert.AlertHelper
import fr.evviro.lacentrale.model.Alert

class AlertItemPresenter(val alertItemView: AlertItemContract.View,
                         val alertHelper: AlertHelper) : AlertItemContract.Presenter {

    override fun bindAlert(alert: Alert) {
        val answers = alertHelper.getAnswersFromAlert(alert)
        if (answers != null) {
            alertItemView.displayAlertContent(answers, answers.category.value)
            alertItemView.displayAlertDate(alert.date)
            // Hidden first so a counter left visible by an earlier bind of this view stays hidden
            // unless this alert qualifies.
            alertItemView.hideCounter()
            val counterObject = alertHelper.getAlertCounter(alert.serverId)
            // Shown only when a counter exists, is not marked seen, and holds a positive count.
            if (counterObject != null && counterObject.seen == false && counterObject.count.toInt() > 0) {
                alertItemView.displayCounter(counterObject.count.toInt().toString())
                alertItemView.showCounter()
            }
        }
    }

}
