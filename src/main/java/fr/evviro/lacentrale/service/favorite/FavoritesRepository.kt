/*
 * Routes favorite reads and writes to the online source while the account is connected and to
 * local storage otherwise. Each public call reads accountRepository.isConnected again through the
 * favoritesDataSource getter, so a login or logout takes effect on the next call without
 * rebuilding this singleton. uploadFavorites moves locally stored favorites to the server.
 */
package fr.evviro.lacentrale.service.favorite

import fr.evviro.lacentrale.model.AnnounceFavorite
import fr.evviro.lacentrale.service.account.AccountRepository

import javax.inject.Inject
import javax.inject.Singleton

import rx.Completable
import rx.Single

@Singleton
class FavoritesRepository @Inject constructor(private val accountRepository: AccountRepository,
                                              private val offlineFavoritesDataSource: OfflineFavoritesDataSource,
                                              private val onlineFavoritesDataSource: OnlineFavoritesDataSource) {

    // Online source when the user is connected, local storage otherwise
    private val favoritesDataSource: FavoritesDataSource
        get() {
            // Evaluated on every access, not cached; a Single obtained before a login still
            // targets the source chosen when it was created.
            return when {
                accountRepository.isConnected -> onlineFavoritesDataSource
                else -> offlineFavoritesDataSource
            }
        }

    fun isInFavorites(reference: String): Single<Boolean> {
        return favoritesDataSource.isInFavorites(reference)
    }

    fun delete(reference: String): Completable {
        return favoritesDataSource.delete(reference)
    }

    fun deleteAll(): Completable {
        return favoritesDataSource.deleteAll()
    }

    fun save(announceFavorite: AnnounceFavorite): Completable {
        return favoritesDataSource.save(announceFavorite)
    }

    fun getAll(): Single<List<AnnounceFavorite>> {
        return favoritesDataSource.getAll()
    }

    fun getAllOrderByDate(): Single<List<AnnounceFavorite>> {
        return favoritesDataSource.getAllOrderByDate()
    }

    fun getAllOrderByRecentDate(): Single<List<AnnounceFavorite>> {
        return favoritesDataSource.getAllOrderByRecentDate()
    }

    fun getMostRecent(): Single<AnnounceFavorite?> {
        return favoritesDataSource.getMostRecent()
    }

    /**
     * Uses both sources directly, whatever the connection state. Local copies are deleted only
     * after saveAll completes, so a failed upload leaves them in place; an empty local list
     * completes without any network call.
     */
    fun uploadFavorites(): Completable {
        return offlineFavoritesDataSource.getAll().flatMapCompletable { list ->
            if (list.isNotEmpty()) {
                onlineFavoritesDataSource.saveAll(list).andThen(offlineFavoritesDataSource.deleteAll())
            } else Completable.complete()
        }
    }
}
