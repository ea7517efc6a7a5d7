/*
 * Retrofit endpoints returning RxJava Observables: one fetches a technical sheet wrapped in
 * Wrapper, the other fetches announce summaries nested in FeedWrapper and Feed. Both are keyed by
 * an advert reference sent as the ref query parameter.
 */
package fr.evviro.lacentrale.core.api;

import fr.evviro.lacentrale.core.api.response.TechnicalCategoryResponse;
import fr.evviro.lacentrale.core.api.response.Wrapper;
import fr.evviro.lacentrale.core.json.VehicleAnnounceSummaryJson;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LaCentraleApiService {

    /**
     * Endpoint to get a FicheTech
     *
     * @param ref the advert reference
     */
    @GET("/fiche_tech.php")
    Observable<Wrapper<List<TechnicalCategoryResponse>>> technicalSheet(@Query("ref") String ref);

    /**
     * The fixed mode and out parameters stay in the path; ref and loc are appended as further
     * query parameters.
     */
    @GET("/detail_ve_v2.php?mode=listing&out=json")
    Observable<FeedWrapper<List<VehicleAnnounceSummaryJson>>> announceSummariesFromRef(@Query("ref") String ref, @Query("loc") String loc);
}
