/*
 * Common contract for the database and online stores of ResearchFavorite entries, so the
 * repository can switch between them; reads are Singles, writes are Completables.
 */
package fr.evviro.lacentrale.service.search.saved

import fr.evviro.lacentrale.model.ResearchFavorite
import rx.Completable
import rx.Single

interface SavedSearchesDataSource {

    fun getAll(): Single<List<ResearchFavorite>>

    fun getAllOrderByDateDescending(): Single<List<ResearchFavorite>>

    fun save(researchFavorite: ResearchFavorite): Completable

    fun delete(researchFavorite: ResearchFavorite): Completable

    fun deleteAll(): Completable
}
