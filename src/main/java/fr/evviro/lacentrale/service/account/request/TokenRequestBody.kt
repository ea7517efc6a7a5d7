/*
 * Builds token request payloads through three companion factories, because the constructor is
 * private. Each factory sets a different subset of the optional fields and leaves the rest null,
 * while httpMethod, path and mobile stay the same on every instance.
 */
package fr.evviro.lacentrale.service.account.request

import com.google.gson.annotations.SerializedName

class TokenRequestBody private constructor(
    @SerializedName("headers") val headers: TokenHostJson,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("username") val userName: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("keepAlive") val keepAlive: String? = null,
    @SerializedName("site") val site: String? = null
) {
    @SerializedName("httpMethod")
    val httpMethod: String = "GET"

    @SerializedName("path")
    val path: String = "/listing"

    @SerializedName("mobile")
    val mobile: Boolean = true

    companion object {
        fun anonymousRequest(headers: TokenHostJson): TokenRequestBody =
            TokenRequestBody(headers)

        fun withRefreshToken(headers: TokenHostJson, refreshToken: String): TokenRequestBody =
            TokenRequestBody(headers, refreshToken = refreshToken)

        /**
         * A credential login also sets keepAlive to MOBILE and site to LCAB, which the other two
         * factories leave null.
         */
        fun withCredentials(headers: TokenHostJson, userName: String, password: String): TokenRequestBody =
            TokenRequestBody(
                headers,
                userName = userName,
                password = password,
                keepAlive = "MOBILE",
                site = "LCAB"
            )
    }
}
