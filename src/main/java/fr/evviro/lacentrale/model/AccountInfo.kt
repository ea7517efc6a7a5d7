/*
 * Holds an account profile read from JSON by Gson, with its authorizations nested as a separate
 * object.
 */
package fr.evviro.lacentrale.model

import com.google.gson.annotations.SerializedName

/**
 * Only firstName and lastName may be null; the JSON key authorizations fills the singular property
 * authorization.
 */
data class AccountInfo(
    @SerializedName("id") val id: String,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String,
    @SerializedName("username") val username: String,
    @SerializedName("user_correlation_id") val userCorrelationId: String,
    @SerializedName("authorizations") val authorization: Authorizations

)
