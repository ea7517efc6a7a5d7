/*
 * Supplies the user's classifieds and per-classified statistics from two Retrofit services,
 * getting the authorization token through AccountRepository. The classifieds come back as an
 * Observable, while each stats call returns a new MutableLiveData that is filled later, once the
 * token subscription and the enqueued Retrofit call complete. The web and mobile stats methods
 * differ only in the source path segment and their log messages. A user correlation id from the
 * token data source's account info is URL-encoded and placed in the request path.
 */
package fr.evviro.lacentrale.service.account.announce

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.crashlytics.android.Crashlytics
import fr.evviro.lacentrale.model.AnnounceAccountStats
import fr.evviro.lacentrale.model.AnnounceAccount
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.account.TokenDataSource
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable

@Singleton
class AccountAnnounceRepository @Inject constructor(
    private val accountAnnounceApiService: AccountAnnounceApiService,
    private val accountAnnounceStatsApiService: AccountAnnounceStatsApiService,
    private val tokenDataSource: TokenDataSource,
    private val accountRepository: AccountRepository
) {
    companion object {
        const val TAG = "AccountAnnounceRepo"

        /**
         * Values for the stats endpoint's {source} path segment, one per stats method.
         */
        const val ANNOUNCE_SOURCE_WEB = "lc_www"
        const val ANNOUNCE_SOURCE_MOBILE = "lc_mobile"
    }

    /**
     * Connected means a stored, current-version, unexpired refresh token; the access token may
     * still be expired.
     */
    fun isConnected() = tokenDataSource.hasValidRefreshToken()

    /**
     * The token is handed to the service through accountRepository.getToken; doOnError only logs,
     * so the error still reaches the subscriber.
     */
    fun getAnnounces(): Observable<List<AnnounceAccount>> =
        accountRepository
            .getToken { accountAnnounceApiService.getAnnounces(it) }
            .doOnError { Log.w(TAG, "Failed to get account announces: ${it.message}") }

    fun getAnnounceStatsWeb(ref: String) =
        MutableLiveData<List<AnnounceAccountStats.Event>>().also { mutableLiveData ->
            val accountInfo = tokenDataSource.accountInfo
            // Encoded here because the path parameter is declared encoded = true and goes out
            // unchanged; "a/b" becomes "a%2Fb", so it stays one path segment. With no account info
            // the id is empty.
            val userCorrelationId = if(accountInfo!= null) URLEncoder.encode(accountInfo.userCorrelationId, "utf-8") else ""

            // An expired access token is refreshed first. If no token can be had, the LiveData
            // gets an empty list, as on a failed request.
            accountRepository.token.subscribe({ token ->
                accountAnnounceStatsApiService.getAnnounceStats(token = token, source = ANNOUNCE_SOURCE_WEB, correlationId = userCorrelationId, ref = ref).enqueue(object : Callback<AnnounceAccountStats> {
                    override fun onResponse(call: Call<AnnounceAccountStats>, response: Response<AnnounceAccountStats>) {
                        // Outcomes: a 200 with stats sets the first entry's events; an empty stats
                        // list only logs to Crashlytics; a non-200 code or null body sets nothing,
                        // so the LiveData keeps no value.
                        if(response.code() == 200){
                            if(response.body() != null){

                                val tempMonitoring = response.body()	
                                if(tempMonitoring?.stats!!.count() > 0){
                                    // Only the first stats entry is used; setting the value
                                    // directly relies on Retrofit delivering callbacks on the
                                    // Android main thread.
                                    mutableLiveData.value = tempMonitoring.stats[0].events
                                }
                                else {
                                    Crashlytics.logException(Exception("AccountAnnounceRepository _ web stats = 0 _ $response"))
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<AnnounceAccountStats>, t: Throwable) {
                        Log.w(TAG, "Failed to get account announce statsweb : ${t.message}")
                        // A failed request gives observers an empty list rather than no value.
                        mutableLiveData.value = ArrayList<AnnounceAccountStats.Event>()
                    }

                })
            }, { mutableLiveData.postValue(ArrayList<AnnounceAccountStats.Event>()) })
        }

    /**
     * Same flow as getAnnounceStatsWeb, with ANNOUNCE_SOURCE_MOBILE as the {source} path segment.
     */
    fun getAnnounceStatsMobile(ref: String) =
        MutableLiveData<List<AnnounceAccountStats.Event>>().also { mutableLiveData ->
            val accountInfo = tokenDataSource.accountInfo
            val userCorrelationId = if(accountInfo!= null) URLEncoder.encode(accountInfo.userCorrelationId, "utf-8") else ""

            accountRepository.token.subscribe({ token ->
                accountAnnounceStatsApiService.getAnnounceStats(token = token, source = ANNOUNCE_SOURCE_MOBILE, correlationId = userCorrelationId, ref = ref).enqueue(object : Callback<AnnounceAccountStats> {
                    override fun onResponse(call: Call<AnnounceAccountStats>, response: Response<AnnounceAccountStats>) {
                        if(response.code() == 200){
                            if(response.body() != null){
                            
                                val tempMonitoring = response.body()
                                if(tempMonitoring?.stats!!.count() > 0){
                                    // As with the web stats, only the first entry's events are
                                    // used.
                                    mutableLiveData.value = tempMonitoring.stats[0].events
                                }
                                else {
                                    Crashlytics.logException(Exception("AccountAnnounceRepository _ mobile stats = 0 _ $response"))
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<AnnounceAccountStats>, t: Throwable) {
                        Log.w(TAG, "Failed to get account announce stats mobile: ${t.message}")
                        mutableLiveData.value =  ArrayList<AnnounceAccountStats.Event>()
                    }

                })
            }, { mutableLiveData.postValue(ArrayList<AnnounceAccountStats.Event>()) })
        }

}
