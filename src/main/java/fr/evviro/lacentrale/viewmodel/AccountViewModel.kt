/*
 * Exposes the account's announce list as LiveData that holds no value until refreshAnnounceAccount
 * runs. Each refresh subscribes to the repository's Rx stream on the IO scheduler and delivers
 * results on the main thread. Every emitted list replaces the current value. Errors are only
 * logged, so observers keep the previous list.
 */
package fr.evviro.lacentrale.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.model.AnnounceAccount
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AccountViewModel (application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var accountAnnounceRepository: AccountAnnounceRepository


    private var announcesAccountListObservable = MutableLiveData<List<AnnounceAccount>>()

    init {
        LaCentraleApplication.GRAPH.inject(this)

    }

    /**
     * Hands out the mutable holder typed as LiveData, so callers can observe it but cannot set
     * values.
     */
    fun getAnnounceAccountObservable():LiveData<List<AnnounceAccount>>  {
        return announcesAccountListObservable
    }

    fun refreshAnnounceAccount() {

        accountAnnounceRepository.getAnnounces()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<List<AnnounceAccount>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                Log.w("AccountViewModel", "Can't retrieve account announce list")
            }

            override fun onNext(t: List<AnnounceAccount>?) {
                // Assigning value directly requires the main thread, which
                // observeOn(AndroidSchedulers.mainThread()) guarantees here.
                announcesAccountListObservable.value = t;
            }
        })
    }
}
