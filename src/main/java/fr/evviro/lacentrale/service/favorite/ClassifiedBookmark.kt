/*
 * Gson-mapped record of one bookmarked classified: its reference, an add-date string and optional
 * classified details.
 */
package fr.evviro.lacentrale.service.favorite

import com.google.gson.annotations.SerializedName

data class ClassifiedBookmark (
    @SerializedName("classifiedReference")
    var classifiedReference: String?,
    @SerializedName("addDate")
    var addDate: String?,
    @SerializedName("classified")
    var classified: Classified?)
