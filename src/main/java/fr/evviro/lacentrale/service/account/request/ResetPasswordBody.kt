/*
 * Describes a password-reset request carrying a username, an update-password URL and a template
 * id. Companion factories pick the URL and template for each kind of account, while site and
 * phoneCallCenter are fixed.
 */
package fr.evviro.lacentrale.service.account.request

import com.google.gson.annotations.SerializedName

data class ResetPasswordBody(
    @SerializedName("username") val username: String,
    @SerializedName("urlUpdatePassword") val urlUpdatePassword: String,
    @SerializedName("idTemplate") val idTemplate: String
) {
    /**
     * These are declared in the body, so Gson still writes them, but equals, hashCode and copy
     * ignore them.
     */
    @SerializedName("site") val site: String = "lcab"
    @SerializedName("phoneCallCenter") val phoneCallCenter: String = "01 00 00 00 00"

    companion object {
        fun getPartBody(username: String) = ResetPasswordBody(
            username,
            "https://www.marketplace.example/auth.php?jwt={{jwt}}&callback=/reset-password.php",
            "000CXQ"
        )

        /**
         * Unlike getPartBody, this callback is an absolute URL and carries redirectUrl and
         * fallback parameters.
         */
        fun getProBody(username: String) = ResetPasswordBody(
            username,
            "https://www.marketplace.example/auth.php?jwt={{jwt}}&callback=https://www.marketplace.example/reset-password.php?redirectUrl=/accueil_pro.php&fallback=https://www.marketplace.example/compte_ident.php",
            "0019BI"
        )
    }
}
