/*
 * Retrofit endpoint returning, as a single RxJava emission, the zip code response for a latitude
 * and longitude pair.
 */
package fr.evviro.lacentrale.core.api;

import fr.evviro.lacentrale.core.api.response.ZipCodeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface LocationApiService {

    @GET("/v2/zipcode")
    Single<ZipCodeResponse> getZipCode(@Query("lat") double lat, @Query("lon") double lon);
}
