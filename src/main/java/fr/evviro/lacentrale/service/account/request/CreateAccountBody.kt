/*
 * Builds the account-creation payload that Gson serializes, nesting the caller's source IP under
 * requestContext.identity. The secondary constructor keeps site at its LCAB default and wraps
 * sourceIp, so callers pass only three values.
 */
package fr.evviro.lacentrale.service.account.request

import com.google.gson.annotations.SerializedName

data class CreateAccountBody(
    @SerializedName("email") val email: String,
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("site") val site: String = "LCAB",
    @SerializedName("requestContext") val requestContext: CreateAccountRequestContext
) {
    constructor(email: String, newPassword: String, sourceIp: String?) :
            this(
                email,
                newPassword,
                requestContext = CreateAccountRequestContext(CreateAccountIdentity(sourceIp))
            )
}
