/*
 * Logs the user in, then uploads favorites and saved searches, and only after that reports success
 * to the view. setView must be called before login.
 */
package fr.evviro.lacentrale.ui.account.login

import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.favorite.FavoritesRepository
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository
import fr.evviro.lacentrale.service.tracking.TrackingHelper

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers

class LoginPresenter @Inject constructor(
    private val accountRepository: AccountRepository,
    private val trackingHelper: TrackingHelper,
    private val favoritesRepository: FavoritesRepository,
    private val savedSearchesRepository: SavedSearchesRepository
) : LoginContract.Presenter {
    /**
     * Calling login before setView throws, because this field has no value until then.
     */
    private lateinit var view: LoginContract.View

    override fun setView(view: LoginContract.View) {
        this.view = view
    }

    override fun login(email: String, password: String) {
        // Any earlier error is hidden and the loader is shown before the request starts.
        view.displayError(false)
        view.displayLoader(true)

        // The uploads start only after login completes. onErrorComplete turns upload failures into
        // completion, so only a failed login reaches the error callback.
        accountRepository.login(email, password)
            .andThen(favoritesRepository.uploadFavorites().onErrorComplete())
            .andThen(savedSearchesRepository.uploadSavedSearches().onErrorComplete())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.displayLoader(false) }
            .subscribe(
                {
                    trackingHelper.trackLoginClick()
                    view.connectionSuccess()
                }, {
                    view.displayError(true)
                }
            )
    }
}
