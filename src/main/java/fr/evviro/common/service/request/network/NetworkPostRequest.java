/*
 * Sends a form-encoded POST to a URL built from BaseApplication.BASE_URL, the resource path and
 * whatever the subclass adds in buildUrl, and hands a 200 response body to onResponseReceived.
 * Form fields come from the extra-parameter map, which callers fill before loadDataFromNetwork;
 * they go in the body, not the query string. beforeDataDownloaded runs first, then getUrl, then
 * the call, each time on a fresh OkHttpClient with Stetho attached. Failures are logged to
 * Crashlytics with URL and parameters and surface as CommonNetworkException or BusinessException.
 */
package fr.evviro.common.service.request.network;

import android.content.Context;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import fr.evviro.common.R;
import fr.evviro.common.base.BaseApplication;
import fr.evviro.common.core.exception.BusinessException;
import fr.evviro.common.core.exception.CommonNetworkException;
import fr.evviro.common.core.logging.CrashlyticsLogger;
import fr.evviro.common.service.request.UrlBuilder;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public abstract class NetworkPostRequest<T>
{
    /**
     * Both timeouts are in milliseconds, so each limit is 10 seconds.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    private Context context;

    private UrlBuilder mUrlBuilder;

    /**
     * Form parameters sent in the POST body
     */
    private Map<String, String> mExtraParameters = new HashMap<>();

    public NetworkPostRequest(Context context, String resourceUrl)
    {
        // Keeps the application context, so a request that outlives an Activity does not hold on
        // to it.
        this.context = context.getApplicationContext();
        mUrlBuilder = new UrlBuilder(BaseApplication.BASE_URL);
        mUrlBuilder.setResourceUrl(resourceUrl);
    }

    public void setExtraParameters(Map<String, String> extraParameters)
    {
        // Replaces rather than merges: passing null or an empty map leaves no form fields at all.
        clearExtraParameters();
        if (extraParameters != null && !extraParameters.isEmpty())
        {
            mExtraParameters.putAll(extraParameters);
        }
    }

    public void addExtraParameters(String key, String value)
    {
        // A repeated key overwrites the earlier value, as HashMap keeps one value per key.
        mExtraParameters.put(key, value);
    }

    public void clearExtraParameters()
    {
        mExtraParameters.clear();
    }

    /**
     * This is a fixed method, which allows to request dynamic url build.
     *
     * @return the built Url
     */
    private String getUrl()
    {
        // TO IMPLEMENT
        buildUrl(mUrlBuilder);
        // buildUrl runs on every load, so the subclass can vary the path per call; no extra
        // parameters are added to this URL.
        return mUrlBuilder.buildUrl();
    }

    // TO IMPLEMENT
    protected abstract void buildUrl(UrlBuilder urlBuilder);

    // Utility, can be overridden if needed.
    protected void beforeDataDownloaded() throws Exception
    {
    }

    // TO IMPLEMENT
    protected abstract T onResponseReceived(InputStream inputStream) throws Exception;

    protected Context getContext()
    {
        return context;
    }

    public T loadDataFromNetwork() throws Exception
    {
        // Declared outside the try so the catch blocks can log it; it stays null if
        // beforeDataDownloaded or buildUrl fails.
        String url = null;
        try
        {
            beforeDataDownloaded();

            // buildUrl declares no checked exception, so a runtime failure there reaches the
            // generic catch and becomes a BusinessException.
            url = getUrl();
            Timber.d("[POST] Loading url: %s", url);

            // Stetho Simple interceptor
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

            // Adding parameters (Escaped by default)
            FormBody.Builder builder = new FormBody.Builder(Charset.forName("UTF-8"));
            // HashMap gives no fixed field order; FormBody.Builder encodes names and values as
            // UTF-8, so callers pass raw text.
            for (Map.Entry<String, String> p : mExtraParameters.entrySet())
            {
                builder.add(p.getKey(), p.getValue());
            }

            // Execution & result
            Response response = client.newCall(
                    new Request.Builder()
                            .url(url)
                            .post(builder.build())
                            .build()
            ).execute();

            // Only exactly 200 is success; a 201 or 204 falls through to the error path below.
            if (response.code() == 200)
            {
                try
                {
                    return onResponseReceived(response.body().byteStream());
                }
                finally
                {
                    // Closing in finally releases the connection even if onResponseReceived
                    // throws, so the stream must be fully read inside that method.
                    response.close();
                }
            }
            response.close();
            // Example: 404 gives error_400 with tap_to_retry; 503 or 201 gives error_500 with
            // retry_later.
            if (response.code() >= 400 && response.code() < 500)
            {
                throw new CommonNetworkException(R.string.error_400, R.string.tap_to_retry);
            }
            throw new CommonNetworkException(R.string.error_500, R.string.retry_later);
        }
        catch (SocketTimeoutException e)
        {
            Timber.e(e, "Error executing request");
            CrashlyticsLogger.log(e, Log.INFO, getClass().getSimpleName(), "Url of request : " + url);
            CrashlyticsLogger.log(e, Log.INFO, getClass().getSimpleName(), "Parameters : " + mExtraParameters);
            // The original timeout is kept as the cause.
            throw new CommonNetworkException(R.string.error_timeout, R.string.tap_to_retry, e);
        }
        catch (CommonNetworkException commonNetworkException)
        {
            // Exceptions from the status checks above, or any CommonNetworkException from
            // onResponseReceived, land here and are rethrown unchanged, so the generic catch does
            // not wrap them.
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Url of request : " + url);
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Response body : " + commonNetworkException.getMessage());
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Response status : " + commonNetworkException.getStatus());
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Parameters : " + mExtraParameters);
            throw commonNetworkException;
        }
        catch (Exception e)
        {
            // Everything else, including I/O errors from execute and failures in the subclass
            // hooks, is wrapped in BusinessException after logging.
            Timber.e(e, "Error executing request");
            CrashlyticsLogger.log(e, Log.INFO, getClass().getSimpleName(), "Url of request : " + url);
            CrashlyticsLogger.log(e, Log.INFO, getClass().getSimpleName(), "Parameters : " + mExtraParameters);
            throw new BusinessException(e);
        }
    }
}
