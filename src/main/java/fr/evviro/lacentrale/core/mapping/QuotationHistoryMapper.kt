/*
 * Converts between the stored QuotationHistory model and the QuotationVersion used by quotation
 * screens, field by field in both directions. The category is kept as a plain value in history and
 * wrapped in a QuotationCategory on the version side. A null history gives a null version. The
 * reverse direction always creates a new history and takes the quotation amount from its caller.
 */
package fr.evviro.lacentrale.core.mapping

import fr.evviro.lacentrale.core.quotation.QuotationCategory
import fr.evviro.lacentrale.core.quotation.QuotationVersion
import fr.evviro.lacentrale.model.QuotationHistory

import kotlin.jvm.JvmStatic

object QuotationHistoryMapper {

	@JvmStatic
	fun asQuotationVersion(announceHistory: QuotationHistory?): QuotationVersion? {
		var result: QuotationVersion? = null

		announceHistory?.let { history ->
			result = QuotationVersion().also {
				it.averageMilage = history.averageMilage
				it.brand = history.brand
				it.cylindree = history.cylindree
				it.detail = history.detail
				it.doors = history.doors
				it.energy = history.energy
				it.gearBox = history.gearBox
				it.id = history.id
				it.idEnergy = history.idEnergy
				it.idGearBox = history.idGearBox
				it.imageUrl = history.imageUrl
				it.model = history.model
				it.power = history.power
				it.rawQuotation = history.rawQuotation
				it.year = history.year
				// A null stored category gives a null quotationCategory; otherwise the stored
				// value is wrapped in a new QuotationCategory.
				it.quotationCategory = history.category?.let { json ->
					QuotationCategory().apply {
						value = json
					}
				}
			}
		}

		return result
	}

	/** The quotation shown for a version, as the history keeps it (the last one shows on the quotation home). */
	@JvmStatic
	fun asQuotationHistory(version: QuotationVersion, rawQuotation: Int): QuotationHistory {
		// rawQuotation comes from the argument, not from version.rawQuotation, so the amount
		// passed in is the one recorded.
		return QuotationHistory().also {
			it.averageMilage = version.averageMilage
			it.brand = version.brand
			it.cylindree = version.cylindree
			it.detail = version.detail
			it.doors = version.doors
			it.energy = version.energy
			it.gearBox = version.gearBox
			it.id = version.id
			it.idEnergy = version.idEnergy
			it.idGearBox = version.idGearBox
			it.imageUrl = version.imageUrl
			it.model = version.model
			it.power = version.power
			it.rawQuotation = rawQuotation
			it.year = version.year
			// The category is unwrapped back to its plain value. A round trip through both methods
			// therefore keeps it unchanged.
			it.category = version.quotationCategory?.value
		}
	}
}
