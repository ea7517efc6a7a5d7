/*
 * Implements SavedSearchesDataSource over the ResearchFavorite table with Ollie. It returns RxJava
 * Single and Completable values whose query runs only when subscribed and runs again on each
 * subscription.
 */
package fr.evviro.lacentrale.service.search.saved

import fr.evviro.lacentrale.model.ResearchFavorite
import ollie.query.Delete
import ollie.query.Select
import ollie.util.QueryUtils
import rx.Completable
import rx.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseSavedSearchesDataSource @Inject constructor() : SavedSearchesDataSource {
    
    /**
     * Rows come back in database order. Use getAllOrderByDateDescending to get the newest first.
     */
    override fun getAll(): Single<List<ResearchFavorite>> =
        Single.fromCallable {
            Select.from(ResearchFavorite::class.java)
                    .fetch()
        }

    override fun getAllOrderByDateDescending(): Single<List<ResearchFavorite>> =
        Single.fromCallable {
            Select.from(ResearchFavorite::class.java)
                    .orderBy("date desc")
                    .fetch()
        }

    /**
     * Completable.fromCallable discards the save() result. Only a thrown exception reaches the
     * subscriber, as an error.
     */
    override fun save(researchFavorite: ResearchFavorite): Completable {
        return Completable.fromCallable { researchFavorite.save() }
    }

    /**
     * As with save, delete() runs at subscription, and anything it throws surfaces as onError.
     */
    override fun delete(researchFavorite: ResearchFavorite): Completable {
        return Completable.fromCallable { researchFavorite.delete() }
    }

    override fun deleteAll(): Completable {
        // Run without bind arguments: Ollie 0.3.1's execute() passes null ones for a query without
        // where, which SQLiteDatabase.execSQL rejects ("Empty bindArgs").
        return Completable.fromCallable { QueryUtils.execSQL(Delete.from(ResearchFavorite::class.java).sql) }
    }
}
