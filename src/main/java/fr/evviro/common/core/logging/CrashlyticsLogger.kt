/*
 * Sends messages and exceptions to Crashlytics, but drops any throwable that is a SocketException,
 * SocketTimeoutException or SSLPeerUnverifiedException, or has one anywhere in its cause chain.
 * Each public entry point runs the same two checks: first the throwable's own type, then
 * checkCause. It reports only when both pass. The entry points share no state, so they can be
 * called in any order.
 */
package fr.evviro.common.core.logging

import com.crashlytics.android.Crashlytics
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLPeerUnverifiedException

object CrashlyticsLogger {

    /**
     * Walks t.cause, cause.cause and so on, returning false at the first filtered type and true
     * once the chain ends in null. A throwable with no cause therefore yields true.
     */
    private fun checkCause(t: Throwable) : Boolean{
        var cause = t.cause
        while (cause != null) {
            if (cause is SocketException || cause is SocketTimeoutException || cause is SSLPeerUnverifiedException){
                return false
            }

            cause = cause.cause
        }

        return true
    }

    @JvmStatic
    fun log(t: Throwable, message: String) {
        if (t is SocketException || t is SocketTimeoutException || t is SSLPeerUnverifiedException) {
            return
        }

        // The message is filtered by the throwable's type even though only the message is logged.
        if (checkCause(t)){
            Crashlytics.log(message)
        }
    }

    @JvmStatic
    fun log(t: Throwable, priority: Int, tag: String, message: String) {
        if (t is SocketException || t is SocketTimeoutException || t is SSLPeerUnverifiedException) {
            return
        }

        if (checkCause(t)){
            Crashlytics.log(priority, tag, message)
        }
    }

    @JvmStatic
    fun logException(t: Throwable) {
        if (t is SocketException || t is SocketTimeoutException || t is SSLPeerUnverifiedException) {
            return
        }

        if (checkCause(t)){
            Crashlytics.logException(t)
        }
    }
}
