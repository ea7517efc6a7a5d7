/*
 * Persists an access token and a refresh token in SharedPreferences, along with an expiry time
 * read from each token's own payload and a shared format version number. Setting a token decodes
 * its payload for `exp`, then writes the token, its expiry and the version through one editor;
 * clearing removes the token and its expiry but leaves the version. The validity checks need the
 * stored version to equal TOKEN_APP_VERSION and the current time to be before the stored expiry.
 * Account info is decoded from the access token on demand and cached until the access token is set
 * again.
 */
package fr.evviro.lacentrale.service.account

import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import fr.evviro.lacentrale.model.AccountInfo
import java.nio.charset.Charset

class SharedPrefTokenDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : TokenDataSource {

    companion object {
        private const val TOKEN_KEY = "Token"
        private const val REFRESH_TOKEN_KEY = "Refresh_token"
        private const val TOKEN_EXPIRATION_KEY = "Token_expiration"
        private const val REFRESH_TOKEN_EXPIRATION_KEY = "Refresh_token_expiration"

        /**
         * Any other stored version, including the default 0 when none was ever written, makes both
         * validity checks fail until a token is set again.
         */
        private const val TOKEN_APP_VERSION = 2
        private const val CURRENT_TOKEN_APP_VERSION_KEY = "Token_app_version"

        /**
         * The dot is escaped so it matches literally rather than any character; the regex is built
         * on first use.
         */
        private val TOKEN_SPLIT by lazy { "\\.".toRegex() }
    }

    /**
     * Cache behind accountInfo; only the token setter resets it, not the refreshToken setter.
     */
    private var _accountInfo: AccountInfo? = null

    private val currentTokenAppVersion get() = sharedPreferences.getInt(CURRENT_TOKEN_APP_VERSION_KEY, 0)

    private fun setCurrentTokenAppVersion(value: Int) {
        sharedPreferences.edit().putInt(CURRENT_TOKEN_APP_VERSION_KEY, value).apply()
    }

    override var token: String?
        get() = sharedPreferences.getString(TOKEN_KEY, null)
        set(value) {
            sharedPreferences.edit().apply {
                if (value != null) {
                    // Decoding runs before any write, so a token with no second dot-separated
                    // part, bad Base64 or bad JSON throws here and nothing is stored. For exp =
                    // 1700000000, the stored expiry is (1700000000 - 60) * 1000 = 1699999940000.
                    val exp = getDecodedTokenPayload(value, TokenPayload::class.java).exp

                    putString(TOKEN_KEY, value)
                    // Expire one minute early, stored in milliseconds
                    putLong(TOKEN_EXPIRATION_KEY, (exp - 60) * 1000)
                    // Written with every new token, so a token stored here passes the version
                    // check.
                    putInt(CURRENT_TOKEN_APP_VERSION_KEY, TOKEN_APP_VERSION)
                } else {
                    // The version is left as it is, since the refresh token shares it.
                    remove(TOKEN_KEY)
                    remove(TOKEN_EXPIRATION_KEY)
                }

                // Reset whether the token is set or cleared, so the next accountInfo read decodes
                // the current token.
                _accountInfo = null

                // The editor commits asynchronously, but SharedPreferences updates its in-memory
                // values at once, so the getters see the change straight away.
                apply()
            }
        }

    override var refreshToken: String?
        get() = sharedPreferences.getString(REFRESH_TOKEN_KEY, null)
        set(value) {
            sharedPreferences.edit().apply {
                if (value != null) {
                    // A payload without exp leaves it at 0, giving a stored expiry of -60000, so
                    // the refresh token is invalid at once.
                    val exp = getDecodedTokenPayload(value, TokenPayload::class.java).exp

                    putString(REFRESH_TOKEN_KEY, value)
                    // Expire one minute early, stored in milliseconds
                    putLong(REFRESH_TOKEN_EXPIRATION_KEY, (exp - 60) * 1000)
                    putInt(CURRENT_TOKEN_APP_VERSION_KEY, TOKEN_APP_VERSION)
                } else {
                    remove(REFRESH_TOKEN_KEY)
                    remove(REFRESH_TOKEN_EXPIRATION_KEY)
                }

                apply()
            }
        }

    override val expirationDate: Long
        get() {
            // 0 when nothing is stored, so hasValidToken is then false.
            return sharedPreferences.getLong(TOKEN_EXPIRATION_KEY, 0L)
        }

    override val refreshExpirationDate: Long
        get() {
            return sharedPreferences.getLong(REFRESH_TOKEN_EXPIRATION_KEY, 0L)
        }

    override val accountInfo: AccountInfo?
        get() {
            // Gated on the refresh token, not the access token: an expired access token still
            // yields account info while the refresh token is valid, and once it is not, only an
            // already cached value is returned.
            if (_accountInfo == null && hasValidRefreshToken()) {
                val token = token ?: return null

                // Same decoding path as the expiry, with AccountInfo as the target type, so its
                // fields come from the access token's JSON payload.
                _accountInfo = getDecodedTokenPayload(token, AccountInfo::class.java)
            }

            return _accountInfo
        }

    override fun hasValidToken(): Boolean {
        return currentTokenAppVersion == TOKEN_APP_VERSION &&
                token != null &&
                System.currentTimeMillis() < expirationDate
    }

    override fun hasValidRefreshToken(): Boolean {
        return currentTokenAppVersion == TOKEN_APP_VERSION &&
                refreshToken != null &&
                System.currentTimeMillis() < refreshExpirationDate
    }

    // Decodes the JSON payload, i.e. the second dot-separated part of the token
    private fun <T> getDecodedTokenPayload(encodedToken: String, classOf: Class<T>): T {
        // For "a.b.c" the parts are ["a", "b", "c"] and index 1 gives "b"; trailing empty parts
        // are dropped first, and a token with no dot throws here.
        val b64 = encodedToken.split(TOKEN_SPLIT).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        // URL_SAFE decoding expects '-' and '_' in place of '+' and '/'.
        val decodedTokenPayload = String(Base64.decode(b64, Base64.URL_SAFE), Charset.forName("UTF-8"))
        return gson.fromJson(decodedTokenPayload, classOf)
    }

    /**
     * Only `exp` is mapped; Gson skips the payload's other fields, and a missing exp leaves 0.
     */
    class TokenPayload {
        @SerializedName("exp")
        var exp: Long = 0
    }
}
