/*
 * Validates the entered identifier, then asks the repository to reset the password, with the
 * loader shown around the request. Success or error is reported on the main thread. `setView` must
 * be called before `askNewPassword`.
 */
package fr.evviro.lacentrale.ui.account.forgotten

import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.utils.EmailFormatChecker

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class ForgottenPasswordPresenter @Inject constructor(private val accountRepository: AccountRepository) : ForgottenPasswordContract.Presenter{
    private lateinit var view: ForgottenPasswordContract.View

    override fun setView(view: ForgottenPasswordContract.View) {
        this.view = view
    }

    override fun askNewPassword(email: String) {
        // Clears any earlier error before each new attempt.
        view.displayError(false)
        // Accepts a valid e-mail, or a "C0"-prefixed identifier without '@'
        if (EmailFormatChecker.check(email) || (email.startsWith("C0", ignoreCase = true) && !email.contains('@'))) {
            // The prefix test ignores case, so "c0abc" passes. "C0a@b" fails that branch and has
            // to pass the email check instead.
            accountRepository.resetPassword(email)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe { view.displayLoader(true) }
					.doAfterTerminate { view.displayLoader(false) }
					.subscribe({
                                   view.displaySuccess()
                               }) {
                               Timber.e(it, "Failed to reset password")
                               view.displayError(true)
                           }
        }
        else {
            // Invalid input never reaches the repository and just shows the error.
            view.displayError(true)
        }
    }
}
