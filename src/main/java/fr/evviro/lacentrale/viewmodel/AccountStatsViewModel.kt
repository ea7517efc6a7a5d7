/*
 * Exposes two LiveData streams of stat events, one for web and one for mobile, for the announce
 * reference given at construction. Both come from the injected repository, each fetched once when
 * the object is built. The getters return those same instances on every call.
 */
package fr.evviro.lacentrale.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.model.AnnounceAccountStats
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository

import javax.inject.Inject

class AccountStatsViewModel(application: Application, ref: String) : AndroidViewModel(application) {

    @Inject
    lateinit var accountAnnounceRepository: AccountAnnounceRepository

    // Injection must happen before the observables below are created from the repository
    init {
        LaCentraleApplication.GRAPH.inject(this)
    }

    /**
     * Kotlin runs initializers and init blocks from top to bottom, so moving these lines above the
     * init block would read the lateinit repository too early and throw
     * UninitializedPropertyAccessException.
     */
    private var announcesAccountWebStatObservable: LiveData<List<AnnounceAccountStats.Event>> = accountAnnounceRepository.getAnnounceStatsWeb(ref)
    private var announcesAccountMobileStatObservable: LiveData<List<AnnounceAccountStats.Event>> = accountAnnounceRepository.getAnnounceStatsMobile(ref)

    fun getAnnounceAccountWebStatObservable(): LiveData<List<AnnounceAccountStats.Event>> {
        return announcesAccountWebStatObservable
    }

    fun getAnnounceAccountMobileStatObservable(): LiveData<List<AnnounceAccountStats.Event>> {
        return announcesAccountMobileStatObservable
    }
}
