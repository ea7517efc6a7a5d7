/*
 * Converts a nullable price-variation JSON object into a nested entity graph for the announce
 * screen. When the JSON is null the result is null. Otherwise it builds PriceEntity, wraps it in
 * PriceVariationEntity, and sets that on a new PriceEvolEntity, filling every missing price field
 * with a fixed default.
 */
package fr.evviro.lacentrale.ui.announce.saphir.mapper

import fr.evviro.lacentrale.ui.announce.saphir.json.PriceVariationJson
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEntity
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceVariationEntity

class PriceEvolJsonMapper {
    companion object {
        @JvmStatic
        fun mapJsonToEntity(priceVariationJson: PriceVariationJson?): PriceEvolEntity? {
            var priceEvolEntity: PriceEvolEntity? = null

            if (priceVariationJson != null) {
                priceEvolEntity = PriceEvolEntity()

                val priceVariationEntity = PriceVariationEntity()
                val priceEntity = PriceEntity()
                // A missing prices object, or a missing field inside it, gives 0.0 for amounts,
                // false for flags and an empty list for history.
                priceEntity.current = priceVariationJson.prices?.current ?: 0.0
                priceEntity.history =
                        priceVariationJson.prices?.history ?: ArrayList()
                priceEntity.initial = priceVariationJson.prices?.initial ?: 0.0
                priceEntity.isDropping = priceVariationJson.prices?.isDropping ?: false
                priceEntity.percentage = priceVariationJson.prices?.percentage ?: 0.0
                priceEntity.isPriceCrossed = priceVariationJson.prices?.isPriceCrossed ?: false
                // A missing day count becomes -1, which no real count of elapsed days can equal.
                priceEntity.daysSinceLastPriceVariation =
                        priceVariationJson.prices?.daysSinceLastPriceVariation ?: -1
                priceVariationEntity.prices = priceEntity
                priceVariationEntity.displayedAge = priceVariationJson.displayedAge ?: 0L
                // isAgeCapped is copied as it stands, with no default, while a missing
                // displayedAge falls back to 0L.
                priceVariationEntity.isAgeCapped = priceVariationJson.isAgeCapped
                priceEvolEntity.priceVariationEntity = priceVariationEntity
            }

            return priceEvolEntity
        }
    }
}
