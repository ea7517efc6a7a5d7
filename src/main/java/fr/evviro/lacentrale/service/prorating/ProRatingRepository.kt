/*
 * Turns the rating service's raw HTTP response into a ProRating, or into null when there is
 * nothing usable. getProRating sorts each response by status code and hands the body to mapRating,
 * which copies the global rating fields into a new ProRating.
 */
package fr.evviro.lacentrale.service.prorating

import fr.evviro.lacentrale.core.announce.ProRating

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

import timber.log.Timber

@Singleton
class ProRatingRepository @Inject constructor(private val proRatingApiService: ProRatingApiService) {
    fun getProRating(siret: String): Single<ProRating?> =
            proRatingApiService.getProRating(siret)
                    .map {
                        // Only exactly 200 is mapped. Other 2xx codes such as 204 also yield null,
                        // but they are not logged, because only unsuccessful codes reach the log.
                        when (it.code()) {
                            200 -> mapRating(it.body())
                            else -> {
                                if (!it.isSuccessful) {
                                    Timber.e("Failed to get the proRating : " + it.code() + " " + it.message())
                                }
                                null
                            }
                        }
                    }

    private fun mapRating(ratingResp: ProRatingApiResponse?): ProRating? =
            ratingResp?.global?.let {
                val rating = ProRating()
                rating.siret = ratingResp.siret
                rating.rating =  it.rating
                rating.stars = it.stars
                rating.count = it.count
                rating.url =  it.url
                rating
            }
}
