/*
 * Contract for holding access and refresh tokens, their expiry times, account info and checks of
 * their validity.
 */
package fr.evviro.lacentrale.service.account

import fr.evviro.lacentrale.model.AccountInfo

interface TokenDataSource {
    var token: String?
    var refreshToken: String?
    val expirationDate: Long
    val refreshExpirationDate: Long
    val accountInfo: AccountInfo?

    fun hasValidToken(): Boolean
    fun hasValidRefreshToken(): Boolean
}
