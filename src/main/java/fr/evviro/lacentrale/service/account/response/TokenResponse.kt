/*
 * Gson target for the tokenType, token and refreshToken JSON keys; a missing key leaves its field
 * null.
 */
package fr.evviro.lacentrale.service.account.response

import com.google.gson.annotations.SerializedName

data class TokenResponse(@SerializedName("tokenType")
                         var tokenType: String? = null,
        @SerializedName("token")
        var token: String? = null,
        @SerializedName("refreshToken")
        var refreshToken: String? = null)
