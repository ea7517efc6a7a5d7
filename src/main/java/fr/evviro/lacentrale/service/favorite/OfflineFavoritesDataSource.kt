/*
 * Stores favorite announces locally through Ollie queries and exposes each operation as an RxJava
 * Single or Completable, so no query runs until the result is subscribed. Reads and deletes build
 * Select or Delete queries on the AnnounceFavorite table and match rows by reference. Saving first
 * ensures a row with the favorite's _id exists, then calls the model's save(). saveAll simply runs
 * save for each favorite.
 */
package fr.evviro.lacentrale.service.favorite

import fr.evviro.lacentrale.model.AnnounceFavorite
import ollie.query.Delete
import ollie.query.Insert
import ollie.query.Select
import ollie.util.QueryUtils
import rx.Completable
import rx.Observable
import rx.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineFavoritesDataSource @Inject constructor(
) : FavoritesDataSource {

    override fun isInFavorites(reference: String): Single<Boolean> =
        Single.fromCallable {
            // Counts rows with this reference, so any match, including duplicates, yields true,
            // and an empty table yields false.
            Select.columns<AnnounceFavorite>("COUNT(*)")
                .from(AnnounceFavorite::class.java)
                .where("reference=?", reference)
                .fetchValue(Int::class.java) > 0
        }

    override fun delete(reference: String): Completable {
        return Completable.fromCallable {
            // Removes every row with this reference; no match leaves the table unchanged and still
            // completes.
            Delete.from(AnnounceFavorite::class.java)
                .where("reference=?", reference)
                .execute()
        }
    }

    override fun deleteAll(): Completable {
        return Completable.fromCallable {
            // Run without bind arguments: Ollie 0.3.1's execute() passes null ones for a query
            // without where, which SQLiteDatabase.execSQL rejects ("Empty bindArgs").
            QueryUtils.execSQL(Delete.from(AnnounceFavorite::class.java).sql)
        }
    }

    override fun save(announceFavorite: AnnounceFavorite): Completable {
        return Completable.fromCallable {
            // Looks the favorite up by _id rather than reference, because the inserted row is
            // keyed by id.
            val exist = Select.columns<AnnounceFavorite>("COUNT(*)")
                .from(AnnounceFavorite::class.java)
                .where("_id=?", announceFavorite.id)
                .fetchValue(Int::class.java) > 0

            // Make sure a row with this id exists before saving
            if (!exist) {
                Insert.into(AnnounceFavorite::class.java)
                    .columns("_id")
                    .values(announceFavorite.id)
                    .execute()
            }

            announceFavorite.save()
        }
    }

    override fun getAll(): Single<List<AnnounceFavorite>> {
        return Single.fromCallable {
            Select.from(AnnounceFavorite::class.java)
                .fetch()
        }
    }

    override fun getAllOrderByDate(): Single<List<AnnounceFavorite>> {
        return Single.fromCallable {
            // Ascending date order, so the oldest favorite comes first.
            Select.from(AnnounceFavorite::class.java)
                .orderBy("date")
                .fetch()
        }
    }

    override fun getAllOrderByRecentDate(): Single<List<AnnounceFavorite>> {
        return Single.fromCallable {
            Select.from(AnnounceFavorite::class.java)
                .orderBy("date desc")
                .fetch()
        }
    }

    override fun getMostRecent(): Single<AnnounceFavorite?> {
        return Single.fromCallable {
            // With newest-first order, the single fetched row is the most recent; an empty table
            // gives the nullable result.
            Select.from(AnnounceFavorite::class.java)
                .orderBy("date desc")
                .fetchSingle()
        }
    }

    override fun saveAll(favorites: List<AnnounceFavorite>): Completable {
        // Completes once every save completes, fails if any save fails, and completes at once for
        // an empty list.
        return Observable.from(favorites)
            .flatMapCompletable { save(it) }
            .toCompletable()
    }

}
