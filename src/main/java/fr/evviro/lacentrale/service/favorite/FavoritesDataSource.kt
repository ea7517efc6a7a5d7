/*
 * Storage-independent contract for reading and changing favorites through RxJava 1 Single and
 * Completable. Both the online and the offline source implement it, so FavoritesRepository can
 * swap one for the other behind the same calls.
 */
package fr.evviro.lacentrale.service.favorite

import fr.evviro.lacentrale.model.AnnounceFavorite

import rx.Completable
import rx.Single

interface FavoritesDataSource {
    fun getAll(): Single<List<AnnounceFavorite>>
    fun getAllOrderByDate(): Single<List<AnnounceFavorite>>
    fun getAllOrderByRecentDate(): Single<List<AnnounceFavorite>>
    fun getMostRecent(): Single<AnnounceFavorite?>
    fun isInFavorites(reference: String): Single<Boolean>
    fun delete(reference: String): Completable
    fun save(announceFavorite: AnnounceFavorite): Completable
    fun saveAll(favorites: List<AnnounceFavorite>): Completable
    fun deleteAll(): Completable
}
