package fr.evviro.common.service.request

import android.net.Uri

/**
 * Values are stored already encoded, so buildUrl appends them as they are. Keys are never encoded.
 */
class UrlBuilder(baseUrl: String) {
    private var resourceUrl: String? = null
    private val baseUrl = baseUrl
    private val _parameters = HashMap<String, String>()
    val parameters: Map<String, String> = _parameters

    /**
     * Clears all parameters in the request
     */
    fun clearParameters() {
        _parameters.clear()
    }

    fun setResourceUrl(resourceUrl: String): UrlBuilder {
        this.resourceUrl = resourceUrl
        return this
    }

    fun addParameter(key: String, value: String): UrlBuilder {
        // Keeps ':', '/', '?' and ',' literal so composite values such as "a:b" or comma lists
        // reach the server unescaped.
        _parameters[key] = Uri.encode(value, ":/?,")
        return this
    }

    fun addParameter(key: String, value: Int): UrlBuilder {
        _parameters[key] = value.toString()
        return this
    }

    /**
     * Add all parameters of a map in the request
     *
     * @param params A map containing all parameter to set
     * @return the instance of the request
     */
    fun addParameters(params: Map<String, String>): UrlBuilder {
        for ((key, value) in params) {
            addParameter(key, value)
        }
        return this
    }

    /**
     * Add one [addParameter] with all code escaped
     */
    fun addParameterEscapeAll(key: String, value: String): UrlBuilder {
        _parameters[key] = Uri.encode(value)
        return this
    }

    fun removeParameter(key: String): UrlBuilder {
        _parameters.remove(key)
        return this
    }

    fun buildUrl(): String {
        // Call setResourceUrl first, or the text "null" is concatenated. "?out=json" always comes
        // first, so every parameter starts with '&'. Parameter order follows HashMap iteration,
        // not insertion.
        val urlBuilder = StringBuilder(baseUrl + resourceUrl + "?out=json")
        for ((key, value) in parameters) {
            urlBuilder.append("&$key=$value")
        }
        return urlBuilder.toString()
    }
}
