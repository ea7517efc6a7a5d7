/*
 * Splits sign-up into a View that only displays state and a Presenter that receives the raw input.
 * setView must be called before createAccount, after which the presenter drives the View through
 * its error, button and outcome callbacks.
 */
package fr.evviro.lacentrale.ui.account.create

interface CreateAccountContract {

    interface View {
        fun enableCreateButton(enable: Boolean)
        fun hideErrors()
        fun showEmailFormatError()
        fun showPasswordLengthError()
        fun showDifferentPasswordsError()
        fun onCreationSuccess(loggedIn: Boolean)
        fun showEmailAlreadyUsed()
        fun creationError()
    }

    interface Presenter {
        fun setView(view: CreateAccountContract.View)
        fun createAccount(email: String, password: String, passwordConfirmation: String)
    }
}
