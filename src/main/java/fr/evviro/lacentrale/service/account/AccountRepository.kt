/*
 * Keeps the user's session on top of the account endpoints and a token store. Login stores the
 * tokens returned for credentials, sets tracking and posts a login event. The token property hands
 * out the stored access token or fetches a new one, and getToken wraps authenticated calls with a
 * retry on 401 or 403. Logout clears both tokens, tracking state, WebView storage and cookies,
 * then posts a logout event. Network calls are subscribed on the io scheduler.
 */
package fr.evviro.lacentrale.service.account

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebStorage

import fr.evviro.common.core.exception.CommonNetworkException
import fr.evviro.common.core.logging.CrashlyticsLogger
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.AccountInfo
import fr.evviro.lacentrale.service.account.event.OnLoginEvent
import fr.evviro.lacentrale.service.account.event.OnLogoutEvent
import fr.evviro.lacentrale.service.account.exception.CreateAccountException
import fr.evviro.lacentrale.service.account.request.CreateAccountBody
import fr.evviro.lacentrale.service.account.request.ResetPasswordBody
import fr.evviro.lacentrale.service.account.request.TokenHostJson
import fr.evviro.lacentrale.service.account.request.TokenRequestBody
import fr.evviro.lacentrale.service.request.network.DeviceIp
import fr.evviro.lacentrale.service.tracking.TrackingHelper

import javax.inject.Inject
import javax.inject.Singleton

import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

import timber.log.Timber

@Singleton
class AccountRepository @Inject constructor(
    private val context: Context,
    private val accountApiService: AccountApiService,
    private val tokenDataSource: TokenDataSource,
    private val trackingHelper: TrackingHelper,
    private val rxBus: RxBus
) {

    /**
     * Connection depends only on the refresh token, so the user stays connected while the access
     * token has expired.
     */
    val isConnected: Boolean
        get() = tokenDataSource.hasValidRefreshToken()

    val accountInfo: AccountInfo?
        get() = tokenDataSource.accountInfo

    fun login(email: String, password: String): Completable {
        return accountApiService.getToken(TokenRequestBody.withCredentials(
                TokenHostJson(DeviceIp.getNetworkInterfaceIpAddress()), email, password))
                .subscribeOn(Schedulers.io())
                .doOnSuccess { response ->
                    tokenDataSource.token = response.token
                    tokenDataSource.refreshToken = response.refreshToken
                    // accountInfo is read after both tokens are stored; the user counts as pro
                    // when any authorization statement has sid ROLE_PRO, compared ignoring case.
                    tokenDataSource.accountInfo!!.let { accountInfo ->
                        val isPro = accountInfo.authorization.statements.any { "ROLE_PRO".equals(it.sid, ignoreCase = true) }
                        // Pro users are tracked by their upper-cased username and others by their
                        // correlation id; for example the pro username "garage" is sent as
                        // "GARAGE".
                        trackingHelper.setLogin(if (isPro) accountInfo.username!!.toUpperCase() else accountInfo.userCorrelationId, isPro)
                    }
                    // The event is posted only after tokens and tracking are set, so listeners see
                    // the new session.
                    rxBus.post(OnLoginEvent())
                }
                .toCompletable()
    }

    fun disconnect() {
        tokenDataSource.token = null
        // With refreshToken null, the next token fetch builds an anonymous request.
        tokenDataSource.refreshToken = null
        trackingHelper.setLogout()
        clearWebViewData()
        rxBus.post(OnLogoutEvent())
    }

    /**
     * Validates the token and / or refreshes it with first the refresh token, or with an anonymous token.
     *
     * @return a Single that emits a fresh token
     */
    val token: Single<String>
        get() = Single.defer {
            // Single.defer repeats this check on each subscription, so a resubscription from
            // getToken sees a token cleared by its retry predicate.
            if (!tokenDataSource.hasValidToken()) {

                // get a fresh token with the refresh token if it exists and an anonymous one otherwise
                val tokenRequestBody: TokenRequestBody
                val tokenHostJson = TokenHostJson(DeviceIp.getNetworkInterfaceIpAddress())
                // A stored refresh token is exchanged first; with none, an anonymous token is
                // requested.
                tokenRequestBody = tokenDataSource.refreshToken
                        ?.let { TokenRequestBody.withRefreshToken(tokenHostJson, it) }
                        ?: TokenRequestBody.anonymousRequest(tokenHostJson)

                // Only the new access token is written back here; the stored refresh token keeps
                // its value.
                accountApiService.getToken(tokenRequestBody)
                        .subscribeOn(Schedulers.io())
                        .map{ it.token!! }
                        .doOnSuccess { tokenDataSource.token = it }
                        .doOnError { error -> CrashlyticsLogger.log(error, Log.INFO, AccountRepository::class.java.simpleName, "Failed to get token") }
            } else {
                Single.just(tokenDataSource.token!!).subscribeOn(Schedulers.io())
            }
        }

    /**
     * Runs observableSource with a token, and on failure resubscribes the whole chain, token
     * lookup included.
     */
    fun <T> getToken(observableSource: (String) -> Observable<T>): Observable<T> =
            token.flatMapObservable { observableSource(it) }.retry { attempt, error ->
                Timber.e(error, "TokenGetter error")

                // attempt starts at 1, so an unauthorized error is retried once: attempt 1 clears
                // the token and retries, attempt 2 falls through and gives up.
                if (error is CommonNetworkException && (error.status == 403 || error.status == 401) && attempt < 2) {
                    // Unauthorized errors : we remove the invalid token
                    tokenDataSource.token = null
                    true
                } else {
                    // Any other error, or a second unauthorized one, is logged and passed on to
                    // the subscriber.
                    CrashlyticsLogger.logException(error)
                    false
                }
            }

    fun createAccount(email: String, password: String): Completable {
        val body = CreateAccountBody(email, password, DeviceIp.getNetworkInterfaceIpAddress())
        return accountApiService.createAccount(body).flatMapCompletable { response ->
            if (response.isSuccessful) {
                Completable.complete()
            } else {
                // The exception carries the status code and the error body text, or an empty
                // string when there is no body.
                Completable.error(CreateAccountException(response.code(), response.errorBody()?.string() ?: ""))
            }
        }.subscribeOn(Schedulers.io())
    }

    fun resetPassword(username: String): Completable {
        // A name containing an @ gets the part body; any other name gets the pro body.
        val body = if (username.contains("@")) {
            ResetPasswordBody.getPartBody(username)
        } else
            ResetPasswordBody.getProBody(username)
        return accountApiService.resetPassword(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The refresh token goes in the jwt parameter, and callback and fallback are inserted as
     * given; when not connected, the fallback URL is returned unchanged.
     */
    fun getAutologinUrl(callbackUrl: String, fallbackUrl: String): String =
            if (isConnected) {
                "https://www.autos.example/auth.php?jwt=${tokenDataSource.refreshToken}&callback=$callbackUrl&fallback=$fallbackUrl"
            } else fallbackUrl

    private fun clearWebViewData() {
        WebStorage.getInstance().deleteAllData()

        // From API 22, CookieManager removes and flushes cookies itself; older versions need
        // CookieSyncManager to write the removal out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Timber.d("Using clearWebViewData code for API >= 22")
            android.webkit.CookieManager.getInstance().removeAllCookies(null)
            android.webkit.CookieManager.getInstance().flush()
        } else {
            Timber.d("Using clearWebViewData code for API < 22")
            // On older platforms, startSync, cookie removal, stopSync and sync run in this order
            // so the cleared cookies are persisted.
            with(android.webkit.CookieSyncManager.createInstance(context)) {
                startSync()
                with(android.webkit.CookieManager.getInstance()) {
                    removeAllCookie()
                    removeSessionCookie()
                }
                stopSync()
                sync()
            }
        }
    }
}
