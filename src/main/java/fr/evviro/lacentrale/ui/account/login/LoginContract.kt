/*
 * Links the login screen to its presenter: the presenter receives its view once, then drives the
 * loader, error and success callbacks.
 */
package fr.evviro.lacentrale.ui.account.login

interface LoginContract {
    interface Presenter {
        fun setView(view: View)

        fun login(email: String, password: String)
    }

    interface View {
        fun displayLoader(display: Boolean)
        fun displayError(display: Boolean)
        fun connectionSuccess()
    }
}
