/*
 * Versioned list of authorization statements, read by Gson when nested in an account profile.
 */
package fr.evviro.lacentrale.model

import com.google.gson.annotations.SerializedName

data class Authorizations(
    @SerializedName("version") val version: String,
    @SerializedName("statements") val statements: List<AuthorizationStatement>
)
