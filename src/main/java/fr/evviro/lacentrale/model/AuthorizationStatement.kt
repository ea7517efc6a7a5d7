/*
 * One authorization statement read by Gson: an identifier and its effect.
 */
package fr.evviro.lacentrale.model

import com.google.gson.annotations.SerializedName

data class AuthorizationStatement(
    @SerializedName("sid") val sid: String,
    @SerializedName("effect") val effect: String
)
