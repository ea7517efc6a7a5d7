package fr.evviro.lacentrale.service.favorite

import com.google.gson.annotations.SerializedName

/**
 * Wrapping class
 */
data class ClassifiedBookMarkWrapper(@SerializedName("data") var data: List<ClassifiedBookmark>)
