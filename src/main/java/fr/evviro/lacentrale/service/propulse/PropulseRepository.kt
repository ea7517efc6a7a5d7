/*
 * Searches for dealers near a geopoint in a vehicle category, then enriches each hit with its pro
 * rating and a showroom image URL. The category sets both the API vehicle family and a list of
 * popular makes. Whether the requested makes include a popular one sets the search radius. Each
 * hit is zipped with a rating lookup and a showroom call, and the results are gathered into one
 * list.
 */
package fr.evviro.lacentrale.service.propulse

import fr.evviro.lacentrale.core.announce.ProRating
import fr.evviro.lacentrale.core.json.ProShowroomDataJson
import fr.evviro.lacentrale.service.prorating.ProRatingRepository
import fr.evviro.lacentrale.service.request.network.ShowroomApiService

import java.util.Collections

import javax.inject.Inject
import javax.inject.Singleton

import rx.Observable
import rx.Single
import rx.functions.Func3

@Singleton
class PropulseRepository @Inject constructor(
        private val propulseApiService: PropulseApiService,
        private val proRatingRepository: ProRatingRepository,
        private val showroomApiService: ShowroomApiService
) {

    companion object {
        private val topCarMakes = arrayOf("Audi", "Renault", "Peugeot", "BMW", "Mercedes", "Volkswagen", "Citroen", "Porsche", "Ford",
                "Toyota", "Nissan", "Mini", "Land Rover")
        private val topMotoMakes = arrayOf("Yamaha", "Honda", "BMW", "Kawasaki", "Suzuki", "Harley Davidson", "Piaggio", "Triumph", "KTM",
                "Peugeot", "Moto Guzzi", "Aprilia")
        private val topUtilityMakes = arrayOf("Renault", "Peugeot", "Citroen", "Volkswagen", "Mercedes", "Ford", "Fiat", "Opem", "Iveco",
                "Nissan", "Toyota", "Land Rover", "Audi")
    }

    /**
     * An empty geopoint, or any category other than auto or moto, returns an empty list without
     * making any network call.
     */
    fun getPropulse(categoryValue: String?, geopoint: String, makes: List<String>): Single<List<Propulse>> {
        if (geopoint.isEmpty())
            return Single.just(Collections.emptyList())

        val isAuto = categoryValue.equals("auto", true)
        val isMoto = categoryValue.equals("moto", true)
        val isUtils = categoryValue.equals("utils", true)

        // Utils has a make list but no family, so it still ends in the empty-list branch.
        val vehicleFamily = if (isAuto) "CAR" else if (isMoto) "MOTORCYCLE" else null
        val topMakes = if (isAuto) topCarMakes else if (isMoto) topMotoMakes else if (isUtils) topUtilityMakes else emptyArray()

        // Top names are uppercased before matching, so makes must be uppercase: ["BMW"] matches
        // and gives 50km, while ["Audi"] does not and gives 100km.
        val hasTopMake = topMakes.any { makes.contains(it.toUpperCase()) }

        return if (vehicleFamily != null) {
            // Popular makes get a narrower search radius
            val distance = if (hasTopMake) "50km" else "100km"
            // An empty makes list joins to "", which takeIf turns into null, so the filter is left
            // out of the query.
            return propulseApiService.getPropulse(vehicleFamily, geopoint, distance, makes.joinToString(",").takeIf { it.isNotEmpty() })
                    .flatMapObservable { Observable.from(it.hits) }
                    .map { it.item }
                    .flatMapSingle {
                        // A showroom error becomes an empty object, so one failing call doesn't
                        // fail the whole list; that data is ignored and the URL is built from
                        // customerReference.
                        Single.zip(
                                Single.just(it),
                                proRatingRepository.getProRating(it.siret),
                                showroomApiService.getShowroomData(it.customerReference).onErrorReturn { ProShowroomDataJson() },
                                Func3<PropulseJson, ProRating?, ProShowroomDataJson, Propulse> { propulseJson, proRating, _ ->
                                    Propulse(
                                            propulseJson.customerReference,
                                            propulseJson.topMakes,
                                            propulseJson.name,
                                            propulseJson.siret,
                                            propulseJson.vehicleFamily,
                                            propulseJson.city,
                                            propulseJson.openingDate,
                                            propulseJson.zipcode,
                                            propulseJson.geopoint,
                                            String.format("https://pros.dealer-showcase.example/%1\$s/pdv1.jpg", propulseJson.customerReference),
                                            proRating
                                    )
                                }
                        )
                    }
                    .toList()
                    .toSingle()
        } else Single.just(Collections.emptyList())
    }
}
