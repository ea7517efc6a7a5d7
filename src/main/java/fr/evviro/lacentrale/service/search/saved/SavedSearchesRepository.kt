/*
 * Routes saved-search reads and writes to the online source when the account is connected, and to
 * the database source otherwise. uploadSavedSearches moves database entries online. For each entry
 * it parses the stored JSON answers with Gson, rebuilds its vehicle research, uploads the entry
 * and then deletes the local copy.
 */
package fr.evviro.lacentrale.service.search.saved

import com.google.gson.Gson
import fr.evviro.common.core.logging.CrashlyticsLogger
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.model.ResearchFavorite
import fr.evviro.lacentrale.service.account.AccountRepository
import javax.inject.Inject
import javax.inject.Singleton
import rx.Completable
import rx.Observable
import rx.Single
import timber.log.Timber

@Singleton
class SavedSearchesRepository
@Inject
constructor(
        private val accountRepository: AccountRepository,
        private val databaseSavedSearchesDataSource: DatabaseSavedSearchesDataSource,
        private val onlineSavedSearchesDataSource: OnlineSavedSearchesDataSource,
        private val vehicleResearchManager: VehicleResearchManager,
        private val gson: Gson
) {
    // Re-evaluated on each access, so a login or logout between calls changes where the next
    // operation goes; a Single obtained before the change still uses the old source.
    private val savedSearchesDataSource: SavedSearchesDataSource
        get() = if (accountRepository.isConnected) onlineSavedSearchesDataSource
        else databaseSavedSearchesDataSource

    fun getAll(): Single<List<ResearchFavorite>> = savedSearchesDataSource.getAll()

    fun getAllOrderByDateDescending(): Single<List<ResearchFavorite>> = savedSearchesDataSource.getAllOrderByDateDescending()

    fun save(researchFavorite: ResearchFavorite): Completable = savedSearchesDataSource.save(researchFavorite)

    fun delete(researchFavorite: ResearchFavorite): Completable = savedSearchesDataSource.delete(researchFavorite)

    fun deleteAll(): Completable = savedSearchesDataSource.deleteAll()

    // Moves locally stored searches online; entries whose category has no research are only deleted locally.
    fun uploadSavedSearches(): Completable =
            databaseSavedSearchesDataSource.getAll()
                    .flatMapObservable { savedSearches -> Observable.from(savedSearches)
                            .map { it.apply {
                                // Mutates each entry in place. vehicleResearch is first set to the
                                // mapper's result, then set again to the object newVehicleResearch
                                // returned, or to null when the category has no research. That
                                // final value is what the null check below tests.
                                gson.fromJson(jsonCriteriaAnswers, Answers::class.java)
                                        .let { answers -> vehicleResearchManager
                                                .getVehicleResearch(answers.category)
                                                ?.newVehicleResearch()
                                                ?.also { research -> vehicleResearch = AnswersToVehicleResearchMapper.map(research, answers) }
                                        }
                                        .let { vehicleResearch = it }
                            } }
                    }
                    .flatMapCompletable { savedSearch -> when(savedSearch.vehicleResearch) {
                        // Entries with no research are removed locally without any upload.
                        // Otherwise the local copy is deleted only after the upload succeeds, so a
                        // failed upload keeps the entry in the database.
                        null -> databaseSavedSearchesDataSource.delete(savedSearch)
                        else -> onlineSavedSearchesDataSource.save(savedSearch)
                                .andThen(databaseSavedSearchesDataSource.delete(savedSearch))
                                .doOnError {
                                    // Logs the failure, including the raw JSON criteria.
                                    // onErrorComplete then swallows it, so one failing entry
                                    // neither aborts the others nor fails the whole upload.
                                    Timber.e(it,"Failed to upload and delete savedSearch")
                                    CrashlyticsLogger.log(it, "Failed to upload and delete the savedSearch")
                                    CrashlyticsLogger.log(it, savedSearch.jsonCriteriaAnswers)
                                    CrashlyticsLogger.logException(it)
                                }
                                .onErrorComplete()
                    } }
                    .toCompletable()
}
