/*
 * Tests whether a possibly null string looks like an email address; null fails.
 */
package fr.evviro.lacentrale.utils

import kotlin.text.Regex

object EmailFormatChecker {

    private val EMAIL_REGEX = Regex("^\\S+[@]\\S+[.]\\S+\$")

    @JvmStatic
    fun check(email: String?): Boolean = email?.let { EMAIL_REGEX.containsMatchIn(it) } ?: false
}
