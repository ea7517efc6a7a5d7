/*
 * Reads and writes shared Renlera state: the current webView, the initialized flag and
 * commandsQueue. Every send is skipped when no webView is set.
 */
package app.webview

import app.renlera.sdk.InitOptions
import app.renlera.sdk.Renlera

/**
 * SDK initialisation run once the web view is ready: sends the init command,
 * the client config and then flushes the queued commands.
 */
internal class SdkInitializer(
    private val options: InitOptions,
    private val identityId: String?,
    private val properties: HashMap<String, Any?>?,
    private val language: String?,
    private val hooks: HashMap<String, Any?>?,
    private val sdk: Renlera,
    private val apiKey: String)
    : () -> Unit {

    override fun invoke() {
        if (options.isDebugMode) {
            Logger.error("Command", "\u203c\ufe0f debug mode enabled, don't forget to disable it in production")
            Renlera.webView?.debugMode = true
        }
        // From here on, this local map shadows the options constructor field, which is read only
        // for isDebugMode above.
        val options: HashMap<String, Any> = HashMap()
        // Identity is sent if there is an id or a non-empty properties map. For example, a null id
        // with properties {plan: x} still sends identity, with id null.
        if (identityId != null || (properties != null && properties.isNotEmpty())) {
            val identity = hashMapOf("id" to this.identityId, "properties" to this.properties)
            options["identity"] = identity
        }
        language?.let { options["language"] = it }
        hooks?.let { options["hooks"] = sdk.constructHooks(it) }
        // With no identity, language or hooks, init carries only the API key.
        if (options.isEmpty()) {
            Renlera.webView?.sendCommand(arrayListOf("init", apiKey))
        } else {
            Renlera.webView?.sendCommand(arrayListOf("init", apiKey, options))
        }
        sdk.sendClientConfig(apiKey)
        Renlera.initialized = true
        // The flag is set before draining, and the queue is cleared only after every queued
        // command is sent.
        for (command in Renlera.commandsQueue) {
            Renlera.webView?.sendCommand(command)
        }
        Renlera.commandsQueue.clear()
    }
}
