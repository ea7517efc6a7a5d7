/*
 * Wraps the classified detail API as Rx Singles and maps its JSON into VehicleAnnounceDetail
 * through ClassifiedDetailMapper. getClassifiedDetail logs failures and passes them on. isSold
 * reads the raw HTTP response to tell a sold classified from a live one.
 */
package fr.evviro.lacentrale.service.classifieddetail

import android.content.Context

import fr.evviro.common.core.exception.CommonNetworkException
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.core.mapping.ClassifiedDetailMapper

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

import timber.log.Timber

@Singleton
class ClassifiedDetailRepository @Inject constructor(private val classifiedDetailApiService: ClassifiedDetailApiService,
                                                     val context: Context) {

    fun getClassifiedDetail(reference: String): Single<VehicleAnnounceDetail> {
        return classifiedDetailApiService.getClassifiedDetail(reference).map {
            ClassifiedDetailMapper.convertToVehicleAnnounce(it)
        }.doOnError {
            Timber.e(it, "Error while getting detail of $reference")
        }
    }

    fun isSold(reference: String): Single<IsClassifiedDetailSold> {
        return classifiedDetailApiService.getClassifiedDetailResponse(reference).map {
            when {
                it.isSuccessful -> ClassifiedDetailNotSold(ClassifiedDetailMapper.convertToVehicleAnnounce(it.body()!!))
                // A 404 means sold. Any other non-success code, such as 500, fails the Single with
                // a CommonNetworkException that carries that code.
                it.code() == 404 -> ClassifiedDetailSold
                else -> throw CommonNetworkException(0, 0, it.code(),
                    "Failed to get the ClassifiedDetail of $reference")
            }
        }
    }

}
