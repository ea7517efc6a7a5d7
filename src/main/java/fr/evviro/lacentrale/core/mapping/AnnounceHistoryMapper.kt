/*
 * Copies a vehicle announce summary into a new AnnounceHistory model and returns null for a null
 * summary.
 */
package fr.evviro.lacentrale.core.mapping

import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary
import fr.evviro.lacentrale.model.AnnounceHistory

import kotlin.jvm.JvmStatic

object AnnounceHistoryMapper {

	@JvmStatic
	fun asAnnounceHistory(vehicleAnnounceSummary: VehicleAnnounceSummary?): AnnounceHistory? {
		var result: AnnounceHistory? = null

		vehicleAnnounceSummary?.let {
			// Unlike the favorite mapping, no date is stamped here, and modelCom and goodDealBadge
			// are not copied, so a history entry lacks those values.
			result = AnnounceHistory().also { historyModel ->
				historyModel.id = it.id
				historyModel.brand = it.brand
				historyModel.category = it.category
				historyModel.department = it.department
				historyModel.mileage = it.mileage
				historyModel.model = it.model
				historyModel.photoCount = it.photoCount
				historyModel.price = it.price
				historyModel.reference = it.reference
				historyModel.thumbnailUrl = it.thumbnailUrl
				historyModel.version = it.version
				historyModel.yearModel = it.yearModel
			}
		}

		return result
	}
}
