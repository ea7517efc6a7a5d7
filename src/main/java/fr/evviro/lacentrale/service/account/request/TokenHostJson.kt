/*
 * Carries the nullable host value serialized under the token request's headers key.
 */
package fr.evviro.lacentrale.service.account.request

import com.google.gson.annotations.SerializedName

data class TokenHostJson(@SerializedName("host") val host: String?)
