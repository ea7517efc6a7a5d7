/*
 * Wraps Renlera.onRecover in a no-argument function that can be passed as a callback.
 */
package app.webview

import app.renlera.sdk.Renlera

internal class RecoverCallback(private val renlera: Renlera) : () -> Unit {
    override fun invoke() { renlera.onRecover() }
}
