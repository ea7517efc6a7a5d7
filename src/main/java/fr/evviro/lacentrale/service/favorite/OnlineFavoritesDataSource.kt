/*
 * Serves the user's favorites from a remote API: each operation first gets the account token from
 * the account repository, moves the work onto the IO scheduler, then calls the favorites API with
 * that token. Reads fetch the whole favorites list and then filter it, sort it or map it into
 * AnnounceFavorite objects. Writes add or delete by classified reference, one at a time or in
 * batches.
 */
package fr.evviro.lacentrale.service.favorite

import fr.evviro.lacentrale.model.AnnounceFavorite
import fr.evviro.lacentrale.service.account.AccountRepository

import javax.inject.Inject
import javax.inject.Singleton

import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

@Singleton
class OnlineFavoritesDataSource @Inject constructor(
        private val favoritesApiService: FavoritesApiService,
        private val accountRepository: AccountRepository
) : FavoritesDataSource {

    /**
     * Fetches the full list and checks whether any entry's classifiedReference equals the given
     * reference, so an empty list yields false.
     */
    override fun isInFavorites(reference: String): Single<Boolean> {
        return accountRepository.token.subscribeOn(Schedulers.io())
                .flatMap { token -> favoritesApiService.getFavorites(token) }
                .map { favoriteWrapper -> favoriteWrapper.data.any { it.classifiedReference == reference } }
    }

    override fun delete(reference: String): Completable {
        return accountRepository.token.subscribeOn(Schedulers.io())
                .flatMapCompletable { token -> favoritesApiService.deleteFavorite(token, reference) }
    }

    /**
     * Fetches the current favorites, then passes the same wrapper object to the batch delete call.
     */
    override fun deleteAll(): Completable {
        return accountRepository.token.subscribeOn(Schedulers.io())
                .flatMapCompletable { token ->
                    favoritesApiService.getFavorites(token)
                            .flatMapCompletable { favorite ->
                                favorite.data.forEach { it.classified = null }
                                favoritesApiService.batchDeleteFavorite(token, favorite)
                            }
                }
    }

    override fun save(announceFavorite: AnnounceFavorite): Completable {
        return accountRepository.token.subscribeOn(Schedulers.io())
                .flatMapCompletable { token ->
                    favoritesApiService.addFavorite(token, announceFavorite.reference)
                }
    }

    override fun getAll(): Single<List<AnnounceFavorite>> {
        return accountRepository.token.subscribeOn(Schedulers.io())
                .flatMap { token -> favoritesApiService.getFavorites(token) }
                .map { favoriteWrapper -> favoriteWrapper.data.map { ClassifiedBookmarkMapper.fromClassifiedBookmark(it) } }
    }

    override fun getAllOrderByDate(): Single<List<AnnounceFavorite>> {
        // Sorts ascending by date, so the oldest comes first; getAllOrderByRecentDate uses the
        // reverse order.
        return getAll().map { favorites -> favorites.sortedBy { it.date } }
    }

    override fun getAllOrderByRecentDate(): Single<List<AnnounceFavorite>> {
        return getAll().map { favorites -> favorites.sortedByDescending { it.date } }
    }

    /**
     * Sorts the raw entries by addDate, newest first, before mapping. An empty list emits null
     * rather than an error.
     */
    override fun getMostRecent(): Single<AnnounceFavorite?> {
        return accountRepository.token.subscribeOn(Schedulers.io())
                .flatMap { token -> favoritesApiService.getFavorites(token) }
                .map { favoriteWrapper -> favoriteWrapper.data.sortedByDescending { it.addDate }.firstOrNull() }
                .map { favorite -> favorite?.let { ClassifiedBookmarkMapper.fromClassifiedBookmark(it) } }
    }

    override fun saveAll(favorites: List<AnnounceFavorite>): Completable {
        // An empty list completes at once, without fetching a token or calling the API. Here
        // subscribeOn wraps the whole chain, so the token lookup also runs on the IO scheduler.
        return (if (favorites.isNotEmpty()) {
            accountRepository.token.flatMapCompletable { token ->
                favoritesApiService.batchAddFavorite(token, ClassifiedBookMarkWrapper(ClassifiedBookmarkMapper.toClassifiedBookmark(favorites)))
            }
        } else Completable.complete())
                .subscribeOn(Schedulers.io())
    }

}
