/*
 * Wraps a private SharedPreferences file holding the last database version used and the favourites
 * sort settings. Each getter returns a fixed default when nothing is stored. The setters write
 * asynchronously through apply().
 */
package fr.evviro.lacentrale.utils

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class PreferencesUtils @Inject constructor(context: Context) {

    companion object {
        private const val LAST_DATABASE_VERSION_USED_KEY = "lastDatabaseVersionUsed"
        private const val FAVORITE_SORT_PARAM_KEY = "favoriteSortParam"
        private const val FAVORITE_SORT_ORDER_KEY = "favoriteSortOrder"
    }

    /**
     * Inside run, javaClass is the Context's class, so the file name depends on which Context is
     * injected. For example, package "a.b" with class "a.b.App" gives "App_SystemPreferences". A
     * class outside the package keeps its full name.
     */
    private val sharedPreferences: SharedPreferences = context.run {
        val packageName = packageName
        var className = javaClass.name

        if (className.startsWith(packageName) && className.length > packageName.length && className[packageName.length] == '.') {
            className = className.substring(packageName.length + 1)
        }
        getSharedPreferences(className + "_SystemPreferences", Context.MODE_PRIVATE)
    }

    /**
     * -1 means no version has been stored yet.
     */
    fun getLastDatabaseVersionUsed() = sharedPreferences.getInt(LAST_DATABASE_VERSION_USED_KEY, -1)

    fun setLastDatabaseVersionUsed(version: Int) = sharedPreferences.edit().putInt(LAST_DATABASE_VERSION_USED_KEY, version).apply()

    fun setFavoriteSortParam(value: String) = sharedPreferences.edit().putString(FAVORITE_SORT_PARAM_KEY, value).apply()

    fun getFavoriteSortParam(): String = sharedPreferences.getString(FAVORITE_SORT_PARAM_KEY, "")!!

    fun setFavoriteSortOrder(value: Int) = sharedPreferences.edit().putInt(FAVORITE_SORT_ORDER_KEY, value).apply()

    /**
     * 0 is returned when no order has been stored.
     */
    fun getFavoriteSortOrder() = sharedPreferences.getInt(FAVORITE_SORT_ORDER_KEY, 0)
}
