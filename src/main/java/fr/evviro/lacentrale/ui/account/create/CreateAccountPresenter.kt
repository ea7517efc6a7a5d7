/*
 * Checks the sign-up form, then creates the account through the repository and logs in straight
 * away with the same credentials. Results come back on the main thread. `setView` must be called
 * before `createAccount`, because `view` is `lateinit`. The create button is disabled during the
 * work and re-enabled on every failure path. After a successful creation the button stays
 * disabled, and `onCreationSuccess` tells the view whether the follow-up login worked.
 */
package fr.evviro.lacentrale.ui.account.create

import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.account.exception.CreateAccountException
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.utils.EmailFormatChecker

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class CreateAccountPresenter @Inject constructor(private val accountRepository: AccountRepository,
                                                 private val trackingHelper: TrackingHelper) : CreateAccountContract.Presenter {
    private lateinit var view: CreateAccountContract.View

    override fun setView(view: CreateAccountContract.View) {
        this.view = view
        // Tracks a page view each time a view is attached, not once per presenter.
        trackingHelper.trackCreateAccountPage()
    }

    override fun createAccount(email: String, password: String, passwordConfirmation: String) {
        view.enableCreateButton(false)
        view.hideErrors()
        // All three checks run instead of stopping at the first failure, so every error shows at
        // once. For example, a 5-character password with a different confirmation shows both the
        // length error and the mismatch error.
        var validInputs = true
        if (!EmailFormatChecker.check(email)) {
            view.showEmailFormatError()
            validInputs = false
        }
        // Both bounds are inclusive: lengths 8 and 64 pass, while 7 and 65 fail.
        if (password.length !in 8..64) {
            view.showPasswordLengthError()
            validInputs = false
        }
        if (password != passwordConfirmation) {
            view.showDifferentPasswordsError()
            validInputs = false
        }
        if (!validInputs) {
            view.enableCreateButton(true)
            return
        }

        // Tracking and login run only after creation succeeds, because login is chained inside the
        // success handler.
        accountRepository.createAccount(email, password)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
                           trackingHelper.trackConfirmCreateAccountClick()
                           login(email, password)
                       }) {
                           Timber.e(it, "failed to create account")
                           // Only a `CreateAccountException` with status 409 is shown as an email
                           // already in use. Any other status or exception type gets the generic
                           // creation error.
                           if (it is CreateAccountException && it.status == 409) {
                               view.showEmailAlreadyUsed()
                           }
                           else {
                               view.creationError()
                           }
                           view.enableCreateButton(true)
                       }
    }

    /**
     * The account already exists at this point, so a failed login is reported as
     * `onCreationSuccess(false)` rather than as a creation error, and the button is not
     * re-enabled.
     */
    private fun login(email: String, password: String) {
        accountRepository.login(email, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                                       view.onCreationSuccess(true)
                                   }) {
                    Timber.e(it, "Failed to login after creating the account")
                    view.onCreationSuccess(false)
                }
    }
}
