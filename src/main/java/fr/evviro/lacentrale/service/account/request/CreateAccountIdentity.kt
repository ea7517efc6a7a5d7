/*
 * Holds the nullable source IP, serialized as identity.sourceIp.
 */
package fr.evviro.lacentrale.service.account.request

import com.google.gson.annotations.SerializedName

data class CreateAccountIdentity(@SerializedName("sourceIp") val sourceIp: String?)
