/*
 * Defines how a single alert row is filled: the presenter receives an Alert and drives the view's
 * content, date and unseen-result counter.
 */
package fr.evviro.lacentrale.ui.alerts

import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.model.Answers
import java.util.Date

interface AlertItemContract {
    interface Presenter {
        fun bindAlert(alert: Alert)
    }

    interface View {
        fun displayAlertContent(answers: Answers, category: String)
        fun displayAlertDate(date: Date)
        fun displayCounter(text: String)
        fun showCounter()
        fun hideCounter()
    }
}
