/*
 * Writes each log call to Logcat under the single Renlera tag, joining tag, text, throwable and
 * object into one line. At error level it also posts a JSON event to a remote log endpoint on a
 * new thread, so callers never wait on the network. Failures while posting are swallowed.
 */
package app.webview

import android.os.Build
import android.util.Log
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * Internal logger for the Renlera SDK.
 * Logs to Android Logcat and forwards errors to the Renlera log endpoint.
 */
internal object Logger {

    fun debug(tag: String, text: String) {
        log("debug", tag, text, null, null)
    }

    fun error(tag: String, text: String, throwable: Throwable? = null) {
        log("error", tag, text, throwable, null)
    }

    /**
     * Levels other than debug, error, info and warn are not written to Logcat. A null throwable or
     * obj appears as the text null in the line.
     */
    fun log(
        level: String,
        tag: String,
        text: String,
        throwable: Throwable?,
        obj: Any?
    ) {
        // Android Logcat
        when (level) {
            "debug" -> Log.d("Renlera", "$tag $text $throwable $obj")
            "error" -> Log.e("Renlera", "$tag $text $throwable $obj")
            "info"  -> Log.i("Renlera", "$tag $text $throwable $obj")
            "warn"  -> Log.w("Renlera", "$tag $text $throwable $obj")
        }

        val environment: String = "prod"
        // Forward to the remote log endpoint (everything in dev, errors only otherwise)
        if (environment == "dev" || level == "error") {
            // Each forwarded log gets its own thread, which keeps the HTTP call off the main
            // thread, where Android forbids network access.
            Thread {
                postToSentry(
                    throwable = throwable,
                    obj = obj,
                    tag = tag,
                    environment = environment,
                    logLevel = level,
                    text = text
                )
            }.start()
        }
    }

    private fun postToSentry(
        throwable: Throwable?,
        obj: Any?,
        tag: String,
        environment: String,
        logLevel: String,
        text: String
    ) {
        val endpoint: String = "https://r.renlera.app/rpc/1.3.0/l?source=sdk-android"
        try {
            val arguments: MutableList<String> = mutableListOf()
            // The stack trace and the object text go into extra.arguments in that order. Either
            // one is left out when null, so the list can be empty.
            throwable?.let { arguments.add(it.stackTraceToString()) }
            obj?.let { arguments.add(it.toString()) }

            val extra: Map<String, Any> = hashMapOf("arguments" to arguments)

            // Formats the current time in UTC with milliseconds and a literal Z suffix, so half
            // past noon UTC ends in T12:30:00.000Z.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val sentTimestamp: String = dateFormat.format(Date())

            val sdk: Map<String, String> = hashMapOf(
                "name" to "renlera/sdk-android",
                "version" to "2.2.9"
            )

            val tags: Map<String, String> = hashMapOf(
                "category" to tag,
                "AndroidVersion" to Build.VERSION.SDK_INT.toString()
            )

            val body: Map<String, Any> = hashMapOf(
                "environment" to environment,
                "extra" to extra,
                "level" to logLevel,
                "logger" to tag,
                "message" to text,
                "platform" to "android",
                "release" to "2.2.9",
                "sdk" to sdk,
                "tags" to tags,
                "timestamp" to sentTimestamp
            )

            // JSONObject turns the nested maps into JSON objects and the arguments list into a
            // JSON array.
            val json: JSONObject = JSONObject(body)
            val connection: HttpURLConnection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            try {
                connection.doOutput = true
                val writer = DataOutputStream(connection.outputStream)
                writer.write(json.toString().toByteArray(Charsets.UTF_8))
                writer.flush()
                writer.close()
                // The status code is not checked, so any server reply counts as delivered.
                connection.responseCode // Trigger the request
            } finally {
                // Disconnect runs even if writing fails. The outer catch then drops the error, so
                // logging never throws back to its caller.
                connection.disconnect()
            }
        } catch (_: Throwable) {
            // Fail silently
        }
    }
}
