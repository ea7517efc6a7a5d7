/*
 * Reads, saves and deletes saved searches through a remote API, first fetching the account token
 * and passing it to each API call. Reads convert every remote item with the mapper and drop any
 * item that fails to convert after logging it, so one bad record never fails the whole list.
 * Saving builds request params from the vehicle research and sets the vertical. API errors during
 * a save become SaveSearchException carrying the JSON body. getAll, delete and deleteAll subscribe
 * on the io scheduler.
 */
package fr.evviro.lacentrale.service.search.saved

import com.google.gson.Gson

import fr.evviro.common.core.logging.CrashlyticsLogger
import fr.evviro.common.service.request.network.VehicleResearchToParams
import fr.evviro.lacentrale.model.ResearchFavorite
import fr.evviro.lacentrale.service.account.AccountRepository

import javax.inject.Inject
import javax.inject.Singleton

import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

import timber.log.Timber

@Singleton
class OnlineSavedSearchesDataSource @Inject constructor(
    private val accountRepository: AccountRepository,
    private val savedSearchesApiService: SavedSearchesApiService,
    private val savedSearchMapper: SavedSearchMapper,
    private val gson: Gson
) : SavedSearchesDataSource {


    override fun getAll(): Single<List<ResearchFavorite>> =
        accountRepository.token
            .flatMap { savedSearchesApiService.getSavedSearches(it) }
            .map { it.items.mapNotNull { savedSearch -> mapper(savedSearch) } }
            .subscribeOn(Schedulers.io())

    /**
     * Sorting runs on the already filtered list, so failed items never reach it.
     */
    override fun getAllOrderByDateDescending(): Single<List<ResearchFavorite>> =
        getAll().map { list -> list.sortedByDescending { it.date } }


    override fun save(researchFavorite: ResearchFavorite): Completable =
        accountRepository.token
            .flatMap {
                // The SavedSearch returned by the API is discarded by toCompletable; callers only
                // learn success or failure.
                createAnNewSavedSearch(it, researchFavorite)
            }.toCompletable()

    override fun delete(researchFavorite: ResearchFavorite): Completable =
        accountRepository.token
            .flatMapCompletable { savedSearchesApiService.deleteSavedSearch(it, researchFavorite.uuid) }
            .subscribeOn(Schedulers.io())

    override fun deleteAll(): Completable =
        accountRepository.token
            .flatMapCompletable { savedSearchesApiService.deleteAll(it) }
            .subscribeOn(Schedulers.io())

    /**
     * The failure is logged to Crashlytics and Timber under the item uuid, and the result is null
     * instead of a thrown error.
     */
    private fun mapper(savedSearch: SavedSearch) =
        try { savedSearchMapper.fromSavedSearch(savedSearch) }
        catch (exception: Exception) {
            val msg = "Failed to map the saved Search ${savedSearch.uuid}"
            CrashlyticsLogger.log(exception, msg)
            CrashlyticsLogger.logException(exception)
            Timber.e(exception,msg)
            null
        }

    private fun createAnNewSavedSearch(
        token: String,
        researchFavorite: ResearchFavorite
    ): Single<SavedSearch> {
        val params = VehicleResearchToParams.buildParams(researchFavorite.vehicleResearch, null).apply {
            this["vertical"] =
                when (researchFavorite.vehicleResearch.category.value) {
                    // For example, a null or "auto" category becomes "carTruck", "loisir" becomes
                    // "mobileHome", and any other value is sent unchanged.
                    null, "auto" -> "carTruck"
                    "loisir" -> "mobileHome"
                    else -> researchFavorite.vehicleResearch.category.value
                }
        }
        val body = SavedSearchRequestBody(params)
        return savedSearchesApiService.addSavedSearch(token, body)
            .onErrorResumeNext {
                // The original error stays as the cause.
                Single.error(
                    SaveSearchException(
                        "Error while sending the new SavedSearch with body \n ${gson.toJson(
                            body
                        )}", it
                    )
                )
            }
    }
}
