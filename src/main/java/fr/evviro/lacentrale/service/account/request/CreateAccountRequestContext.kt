/*
 * Places the identity object under the requestContext key for account creation.
 */
package fr.evviro.lacentrale.service.account.request

import com.google.gson.annotations.SerializedName

data class CreateAccountRequestContext(@SerializedName("identity") val identity: CreateAccountIdentity)
