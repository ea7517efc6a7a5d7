/*
 * Builds the network aggregation request for a search criterion and turns its response into a map
 * from normalised key to count. getAggregationResponse assembles an AggregationRequest from the
 * category's current vehicle research, the criteria's aggregation parameter, the token and, when
 * one is returned, the user's location, then hands back an Observable subscribed on the IO
 * scheduler. keyCountListToMap later reads the aggregation buckets tied to that same criteria and
 * rewrites their keys into the labels the map uses.
 */
package fr.evviro.lacentrale.ui.announce.answers.type

import android.content.Context

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.core.location.LocationManager
import fr.evviro.lacentrale.core.rx.Observables
import fr.evviro.lacentrale.service.request.network.AggregationRequest
import fr.evviro.lacentrale.service.request.network.AggregationResponse

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.schedulers.Schedulers

import timber.log.Timber

object CriteriaAnswerRequestUtils {
    @JvmStatic
    fun getAggregationResponse(
        context: Context,
        category: Category,
        vehicleResearchManager: VehicleResearchManager,
        locationManager: LocationManager,
        criteria: Criteria,
        token: String
    ): Observable<AggregationResponse> {
        // The non-null assertion makes a category with no vehicle research throw before any
        // request is built.
        val vehicleResearch = vehicleResearchManager.getVehicleResearch(category)
        val aggRequest = AggregationRequest(context, vehicleResearch!!, token, criteria.aggregationParam)
        val userPoints = locationManager.getLocation(",")
        // The geopoints parameter is added only when getLocation returns a non-empty string, so
        // requests without a known location carry no such parameter.
        if (!userPoints.isNullOrEmpty()) {
            aggRequest.addExtraParameter("clientGeopoints", userPoints)
        }
        // The criteria is attached to the request itself as well as feeding its aggregation
        // parameter.
        aggRequest.currentCriteria = criteria
        // subscribeOn moves the network load onto the IO scheduler; observing the result on
        // another thread is left to the subscriber.
        return Observables.loadDataFromNetwork(aggRequest)
            .subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun keyCountListToMap(criteria: Criteria, aggregationResponse: AggregationResponse?): HashMap<String, Int>? {
        // A null response and a response without aggregations both yield null rather than an empty
        // map.
        if (aggregationResponse == null) {
            return null
        }
        // Most criteria map to their value prefixed with "vehicle.", "age" and "customerType" are
        // used as they stand, and two criteria read a second key, e.g. "picturesCountMin" reads
        // "picturesCount" and "pictures360Exterieur"; splitting on commas and dropping trailing
        // empty pieces gives the key array.
        aggregationResponse.aggs?.let { aggregations ->
            Timber.i("GetCriteria ${criteria.value}")
            // Aggregation keys to read for the criteria, comma separated
            val values = when(criteria.value) {
                "energies" -> "vehicle.energy"
                "categories" -> "vehicle.category"
                "externalColors" -> "vehicle.externalColor"
                "internalColors" -> "vehicle.internalColor"
                "age" -> criteria.value
                "consumptionMax" -> "vehicle.consumption"
                "picturesCountMin" -> "picturesCount" +
                        "," + "pictures360Exterieur"
                "critAirMax" -> "vehicle.critAir.max"
                "manufacturerWarrantyDurationMin" -> "manufacturerWarrantyDuration" +
                        "," + "extendedWarranty"
                "priceData" -> "goodDealBadge"
                "customerType" -> criteria.value
                else -> "vehicle." +
                        criteria.value
            }.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val result = HashMap<String, Int>()

            for (value in values) {
                Timber.i("Values $value")
                // Keys absent from the response are skipped, so the map may hold entries for only
                // some keys or none.
                val agg = aggregations[value] ?: continue
                agg.forEach { keyCountJson ->
                    if (criteria.value.equals("firstHand", true) || criteria.value.equals("fourWheelDrive", true) || criteria.value.equals("conversionBonusEligibility", true)) {
                        // Bucket key "1" becomes TRUE and any other key becomes FALSE; several
                        // non-"1" buckets all land on FALSE, and the last count wins.
                        result[if (keyCountJson.key.equals("1", true)) "TRUE" else "FALSE"] = keyCountJson.count
                    } else if ((criteria.value.equals("manufacturerWarrantyDurationMin", true) && value.equals("manufacturerWarrantyDuration", true)) || (criteria.value.equals("picturesCountMin", true) && value.equals("picturesCount", true))) {
                        // Keeps the text before the first dot, so a bucket key "24.0" is stored as
                        // "24".
                        result[keyCountJson.key.substring(0, keyCountJson.key.indexOf("."))] = keyCountJson.count
                    } else if (criteria.value.equals("age", true)) {
                        // Strips every non-digit, so a key such as "5ans" is stored as "5".
                        result[keyCountJson.key.replace("\\D+".toRegex(), "")] = keyCountJson.count
                    } else if ((criteria.value.equals("manufacturerWarrantyDurationMin", true) && value.equals("extendedWarranty", true))) {
                        // These TRUE/FALSE entries sit in the same map as the duration entries
                        // read from the first key.
                        result[if (keyCountJson.key.equals("1", true)) "TRUE" else "FALSE"] = keyCountJson.count
                    } else if (criteria.value.equals("picturesCountMin", true) && value.equals("pictures360Exterieur", true)) {
                        // Every 360-picture bucket writes this one key, so only the last bucket's
                        // count remains.
                        result["PICTURES_360_EXTERIEUR"] = keyCountJson.count
                    } else {
                        // Falls back to the upper-cased bucket key, so "diesel" is stored as
                        // "DIESEL".
                        result[keyCountJson.key.toUpperCase()] = keyCountJson.count
                    }
                }
            }

            return result
        }

        return null
    }
}
