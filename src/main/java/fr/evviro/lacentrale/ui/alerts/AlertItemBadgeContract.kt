/*
 * Defines the two sides of the menu alert badge: a presenter that is handed its view to fill.
 */
package fr.evviro.lacentrale.ui.alerts

interface AlertItemBadgeContract {
    interface Presenter {
        fun bindView(alertItemBadgeView: View)
    }

    interface View {
        fun displayCount(count: String)
        fun show()
    }
}
