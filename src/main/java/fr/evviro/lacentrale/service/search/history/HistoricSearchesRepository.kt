/*
 * Wraps Ollie queries on the ResearchHistory table in RxJava Single and Completable values, so no
 * query runs until a caller subscribes, and each subscription runs it again. Reads return the
 * whole table, the table newest first, the newest row, a row count, or the row matching a category
 * and answers string. Writes save a row, delete a row or empty the table.
 */
package fr.evviro.lacentrale.service.search.history

import fr.evviro.lacentrale.model.ResearchHistory
import ollie.query.Delete
import ollie.query.Select
import ollie.util.QueryUtils
import rx.Completable
import rx.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HistoricSearchesRepository @Inject constructor() {

    /**
     * Each access to this getter builds a new deferred query. Rows come back in database order.
     */
    val all: Single<List<ResearchHistory>?>
        get() = Single.fromCallable {
            Select
                    .from(ResearchHistory::class.java)
                    .fetch()
        }

    fun getAllOrderByDateDescending(): Single<List<ResearchHistory>> {
        return Single.fromCallable {
            Select.from(ResearchHistory::class.java)
                    .orderBy("date desc")
                    .fetch()
        }
    }

    /**
     * Uses the same ordering as getAllOrderByDateDescending, but fetchSingle keeps only the first
     * row, which is the latest by date.
     */
    val mostRecent: Single<ResearchHistory>
        get() = Single.fromCallable {
            Select
                    .from(ResearchHistory::class.java)
                    .orderBy("date desc")
                    .fetchSingle()
        }

    /**
     * COUNT(*) yields one value that is read as an Int, without loading any rows.
     */
    val count: Single<Int?>
        get() = Single.fromCallable {
            Select
                    .columns<ResearchHistory>("COUNT(*)")
                    .from(ResearchHistory::class.java)
                    .fetchValue(Int::class.java)
        }

    /**
     * Both values go in as bind arguments, so the answers string must equal the stored text
     * exactly.
     */
    fun find(category: String, jsonCriteriaAnswers: String): Single<ResearchHistory> {
        return Single.fromCallable {
            Select
                    .from(ResearchHistory::class.java)
                    .where("category=? and answers=?", category, jsonCriteriaAnswers)
                    .fetchSingle()
        }
    }

    fun save(researchHistory: ResearchHistory): Completable {
        return Completable.fromCallable {
            researchHistory
                    .save()
        }
    }

    fun delete(researchHistory: ResearchHistory): Completable {
        return Completable.fromCallable {
            researchHistory
                    .delete()
        }
    }

    fun deleteAll(): Completable {
        return Completable.fromCallable {
            // Run without bind arguments: Ollie 0.3.1's execute() passes null ones for a query
            // without where, which SQLiteDatabase.execSQL rejects ("Empty bindArgs").
            QueryUtils.execSQL(Delete
                    .from(ResearchHistory::class.java)
                    .sql)
        }
    }

}
