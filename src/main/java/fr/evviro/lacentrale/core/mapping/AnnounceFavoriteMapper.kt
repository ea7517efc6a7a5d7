/*
 * Copies a vehicle announce summary into a new AnnounceFavorite model and stamps it with the
 * current time. A null summary gives a null result, and no model is created in that case.
 */
package fr.evviro.lacentrale.core.mapping

import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary
import fr.evviro.lacentrale.model.AnnounceFavorite
import java.util.Date

import kotlin.jvm.JvmStatic

object AnnounceFavoriteMapper {

	@JvmStatic
	fun asAnnounceFavorite(vehicleAnnounceSummary: VehicleAnnounceSummary?): AnnounceFavorite? {
		var result: AnnounceFavorite? = null

		// Everything in this block runs only for a non-null summary, so result stays null
		// otherwise.
		vehicleAnnounceSummary?.let {
			result = AnnounceFavorite().also { favoriteModel ->
				favoriteModel.id = it.id
				favoriteModel.brand = it.brand
				favoriteModel.category = it.category
				favoriteModel.department = it.department
				favoriteModel.mileage = it.mileage
				favoriteModel.model = it.model
				favoriteModel.modelCom = it.modelCom
				favoriteModel.photoCount = it.photoCount
				favoriteModel.price = it.price
				favoriteModel.reference = it.reference
				favoriteModel.thumbnailUrl = it.thumbnailUrl
				favoriteModel.version = it.version
				favoriteModel.yearModel = it.yearModel
				favoriteModel.goodDealBadge = it.goodDealBadge
				// The date is not taken from the summary. It is set to the moment of mapping, so
				// two mappings of the same summary carry different dates.
				favoriteModel.date = Date()
			}
		}

		return result
	}
}
