/*
 * Contract for the forgotten-password screen: the presenter pushes display state to the `View`,
 * and the `View` forwards user requests.
 */
package fr.evviro.lacentrale.ui.account.forgotten

interface ForgottenPasswordContract {
    interface View {
        fun displayError(display: Boolean)
        fun displayLoader(display: Boolean)
        fun displaySuccess()
    }

    interface Presenter {
        fun setView(view: View)
        fun askNewPassword(email: String)
    }
}
