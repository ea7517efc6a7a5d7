/*
 * Gathers the app's vehicle data lookups behind one injected singleton that returns RxJava
 * observables. Brand, model, generation and option searches first resolve the category's vehicle
 * research, then build a network request that Observables.loadDataFromNetwork runs. Technical
 * sheets and announce summaries go straight through the API service and are unwrapped to their
 * payload lists. Announce history is read from the local database. Every stream subscribes on the
 * io scheduler, so results arrive off the main thread unless the caller adds observeOn.
 */
package fr.evviro.lacentrale.core.data

import android.content.Context

import fr.evviro.common.core.brand.Brand
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.core.api.LaCentraleApiService
import fr.evviro.lacentrale.core.api.response.TechnicalCategoryResponse
import fr.evviro.lacentrale.core.json.VehicleAnnounceSummaryJson
import fr.evviro.lacentrale.core.rx.Observables
import fr.evviro.lacentrale.model.AnnounceHistory
import fr.evviro.lacentrale.service.request.network.BrandsModelsRequest
import fr.evviro.lacentrale.service.request.network.OptionsRequest

import javax.inject.Inject
import javax.inject.Singleton

import ollie.query.Select

import rx.Observable
import rx.schedulers.Schedulers

@Singleton
class DataProvider @Inject
constructor (private val context: Context,
             private val vehicleResearchManager: VehicleResearchManager,
             private val laCentraleApiService: LaCentraleApiService) {

    // The !! throws a NullPointerException when the manager has no research for the category. The
    // three level methods differ only in the Level they request.
    fun findBrands(category: Category, token: String): Observable<List<Brand>> {
        return vehicleResearchManager.getVehicleResearch(category)!!.let {
            Observables.loadDataFromNetwork(BrandsModelsRequest(context, it, token, BrandsModelsRequest.Level.BRAND)).subscribeOn(Schedulers.io())
        }
    }

    fun findModels(category: Category, token: String): Observable<List<Brand>> {
        return vehicleResearchManager.getVehicleResearch(category)!!.let {
            Observables.loadDataFromNetwork(BrandsModelsRequest(context, it, token, BrandsModelsRequest.Level.MODEL)).subscribeOn(Schedulers.io())
        }
    }

    fun findGenerations(category: Category, token: String): Observable<List<Brand>> {
        return vehicleResearchManager.getVehicleResearch(category)!!.let {
            Observables.loadDataFromNetwork(BrandsModelsRequest(context, it, token, BrandsModelsRequest.Level.GENERATION)).subscribeOn(Schedulers.io())
        }
    }

    // The search text goes to OptionsRequest along with the category's research and the token.
    fun findOptions(category: Category, token: String, search: String): Observable<List<String>> {
        return vehicleResearchManager.getVehicleResearch(category)!!.let {
            Observables.loadDataFromNetwork(OptionsRequest(context, it, token, search)).subscribeOn(Schedulers.io())
        }
    }

    fun findTechnicalSheet(refAnnounce: String): Observable<List<TechnicalCategoryResponse>> = laCentraleApiService
            .technicalSheet(refAnnounce)
            .subscribeOn(Schedulers.io())
            .map { it.data }

    // References are sent as one comma-joined string, so ["A1","B2"] becomes "A1,B2", and only
    // feed.entry is emitted.
    fun getAnnounceSummariesByRefs(refs: List<String>, location: String): Observable<List<VehicleAnnounceSummaryJson>> = laCentraleApiService
            .announceSummariesFromRef(refs.joinToString(","), location)
            .subscribeOn(Schedulers.io())
            .map { it.feed.entry }

    // Reads every stored AnnounceHistory row, ordered by the date column.
    fun loadAnnounceHistories(): Observable<List<AnnounceHistory>> {
        return Select.from(AnnounceHistory::class.java).orderBy("date").observable().subscribeOn(Schedulers.io())
    }
}
