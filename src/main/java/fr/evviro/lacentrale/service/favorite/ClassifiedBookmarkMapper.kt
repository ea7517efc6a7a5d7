/*
 * Converts between local AnnounceFavorite records and the ClassifiedBookmark shape used by the
 * bookmarks API. Outgoing conversion keeps only the reference and a UTC timestamp string. Incoming
 * conversion copies the classified details and collapses known subcategories into "auto" or
 * "moto". The shared dateFormat both formats and parses, so dates go out and come back through the
 * same pattern.
 */
package fr.evviro.lacentrale.service.favorite

import fr.evviro.lacentrale.model.AnnounceFavorite

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ClassifiedBookmarkMapper {
    /**
     * The pattern writes a literal Z, so the zone is pinned to UTC to make that suffix true.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRANCE).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Lowercase subcategory slugs that fromClassifiedBookmark maps to the "auto" category;
     * motoSubCat below does the same for "moto".
     */
    private val autoSubCat = arrayListOf("citadine","compacte","routiere","break","monospace","coupe","cabriolet","suv-4x4",
            "voiture-sans-permis","voiture-ancienne")
    private val motoSubCat = arrayListOf("custom","offroad","roadster","gt","mini-moto","mobylette",
            "supermotard","trail","sportive","motos-anciennes","side-cars")

    fun toClassifiedBookmark(announceFavorite: AnnounceFavorite): ClassifiedBookmark {
        // Classified details stay null; only the reference and the formatted add date are carried.
        return ClassifiedBookmark(announceFavorite.reference, dateFormat.format(announceFavorite.date),null)
    }

    fun toClassifiedBookmark(announceFavorites: List<AnnounceFavorite>): List<ClassifiedBookmark> {
        return announceFavorites.map { toClassifiedBookmark(it) }
    }

    fun fromClassifiedBookmark(classifiedBookmark: ClassifiedBookmark): AnnounceFavorite {
        val announceFavorite = AnnounceFavorite()
        val classified = classifiedBookmark.classified
        // Without classified details nothing is copied, so an empty AnnounceFavorite is returned.
        if (classified != null) {
            // E.g. reference "E123": 'E' has code 69, giving id 69123; if the rest is not numeric,
            // toLongOrNull leaves id null.
            announceFavorite.reference = classifiedBookmark.classifiedReference
            // Numeric id: code of the leading character followed by the rest of the reference
            announceFavorite.id = "${announceFavorite.reference[0].toInt()}${announceFavorite.reference.substring(1)}"
                .toLongOrNull()
            announceFavorite.brand = classified.make
            announceFavorite.model = classified.model
            announceFavorite.modelCom = classified.commercialName
            announceFavorite.version = classified.version
            announceFavorite.yearModel = classified.year
            announceFavorite.department = classified.visitPlace
            announceFavorite.mileage = classified.mileage?.toString()
            announceFavorite.price = classified.price?.toString()
            announceFavorite.thumbnailUrl = classified.pictureUrl
            classifiedBookmark.addDate?.let {
                announceFavorite.date = dateFormat.parse(it)
            }
            announceFavorite.idVersion = classified.version
            announceFavorite.photoCount = classified.pictureCount
            // E.g. "SUV-4x4" lowercases to "suv-4x4" and becomes "auto"; an unknown or null
            // category falls to the else branch and is copied with its original casing.
            val category = classified.category?.toLowerCase()
            when {
                autoSubCat.contains(category) -> {
                    announceFavorite.category = "auto"
                }
                motoSubCat.contains(category) -> {
                    announceFavorite.category = "moto"
                }
                else -> {
                    announceFavorite.category = classified.category
                }
            }
        }
        return announceFavorite
    }

    fun fromClassifiedBookmark(classifiedBookmarks: List<ClassifiedBookmark>): List<AnnounceFavorite> {
        return classifiedBookmarks.map { fromClassifiedBookmark(it) }
    }
}
