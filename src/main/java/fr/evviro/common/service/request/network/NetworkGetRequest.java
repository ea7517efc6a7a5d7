package fr.evviro.common.service.request.network;

import android.content.Context;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import fr.evviro.common.R;
import fr.evviro.common.core.exception.BusinessException;
import fr.evviro.common.core.exception.CommonNetworkException;
import fr.evviro.common.core.logging.CrashlyticsLogger;
import fr.evviro.common.service.request.UrlBuilder;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * GET request template: subclasses fill the URL in buildUrl and parse the body in
 * onDataDownloaded. Every failure reaches the caller as a CommonNetworkException or a
 * BusinessException.
 */
public abstract class NetworkGetRequest<T>
{
    /**
     * Both timeouts are in milliseconds, so 10000 means 10 seconds.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    private Context context;
    private UrlBuilder mUrlBuilder;
    private Set<String> mExtraParametersKeyFullEscape = new HashSet<>();
    private Map<String, String> okHttpHeader = new HashMap<>();

    /**
     * Extra parameters, can be useful for helper method
     */
    private Map<String, String> mExtraParameters = new HashMap<>();

    private boolean mIsMediumJson;

    public NetworkGetRequest(Context context, String baseUrl, String resourceUrl, boolean isMediumJson)
    {
        // Keeping the application context means the request never holds on to a short-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        mUrlBuilder = new UrlBuilder(baseUrl);
        mUrlBuilder.setResourceUrl(resourceUrl);
        this.mIsMediumJson = isMediumJson;
    }

    public NetworkGetRequest(Context context, String baseUrl, String resourceUrl)
    {
        this(context, baseUrl, resourceUrl, false);
    }

    public void setExtraParameters(Map<String, String> extraParameters)
    {
        // This replaces the extras rather than merging them. A null or empty map leaves no extras
        // at all.
        clearExtraParameters();
        if (extraParameters != null && !extraParameters.isEmpty())
        {
            mExtraParameters.putAll(extraParameters);
        }
    }

    /**
     * Add extra parameter must respect url encoding
     */
    public void addExtraParameter(String key, String value)
    {
        mExtraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters()
    {
        return mExtraParameters;
    }

    public void clearExtraParameters()
    {
        mExtraParameters.clear();
    }

    /**
     * Return the final built parameters of the okhttp request
     */
    public Map<String, String> getFinalBuildParameters()
    {
        // getUrl is called for its side effect: it runs buildUrl and pushes the extras into
        // mUrlBuilder before the parameters are read. Its return value is ignored. This also runs
        // on the main thread, so a failing buildUrl, logged by getUrl, leaves the parameters built
        // so far.
        try
        {
            getUrl();
        }
        catch (RuntimeException e)
        {
        }
        return mUrlBuilder.getParameters();
    }

    // TO IMPLEMENT
    protected abstract void buildUrl(UrlBuilder urlBuilder) throws Exception;

    public void addExtraParameterKeyFullEscape(String key)
    {
        mExtraParametersKeyFullEscape.add(key);
    }

    public T loadDataFromNetwork() throws Exception
    {
        // This stays null when a failure happens before the URL is built, so the logs then show
        // "null".
        String url = null;

        try
        {
            beforeDataDownloaded();

            // The URL is rebuilt on every load, after beforeDataDownloaded, so changes made there
            // are included.
            url = getUrl();
            Timber.d("[GET] Loading url: %s", url);

            // Stetho Simple interceptor
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

            Request.Builder builder = new Request.Builder();
            // header() replaces any earlier value for the same name.
            for (Map.Entry<String, String> e : getOkHttpHeaders().entrySet()) {
                builder.header(e.getKey(),e.getValue());
            }

            if(mIsMediumJson) {
                // addHeader appends, so a custom Accept header set by a subclass is sent alongside
                // this one instead of being replaced.
                builder.addHeader("Accept", "application/medium+json");
            }

            // Execution & result
            Response response = client.newCall(builder.url(url).build()).execute();
            // Only exactly 200 counts as success; other 2xx codes such as 204 are errors. The body
            // text becomes the exception message, which is logged later as "Response body".
            if (response.code() != 200)
            {
                throw new CommonNetworkException(0, 0, response.code(), response.body().string());
            }
            try
            {
                // The response is closed once the parser returns or throws, so onDataDownloaded
                // must finish reading the stream before returning.
                return onDataDownloaded(response.body().byteStream());
            }
            finally
            {
                response.close();
            }
        }
        catch (SocketTimeoutException e)
        {
            CrashlyticsLogger.log(e, Log.INFO, getClass().getSimpleName(), "Url of request : " + url);
            throw new CommonNetworkException(R.string.error_timeout, R.string.tap_to_retry, e);
        }
        catch (CommonNetworkException commonNetworkException)
        {
            // This catch must stay before the generic Exception catch; otherwise the network error
            // would be wrapped in a BusinessException.
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Url of request : " + url);
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Response body : " + commonNetworkException.getMessage());
            CrashlyticsLogger.log(commonNetworkException, Log.INFO, getClass().getSimpleName(), "Response status : " + commonNetworkException.getStatus());
            throw commonNetworkException;
        }
        catch (Exception e)
        {
            // Any other failure, including a parse error from onDataDownloaded, is wrapped in a
            // BusinessException.
            CrashlyticsLogger.log(e, Log.INFO, getClass().getSimpleName(), "Url of request : " + url);
            throw new BusinessException(e);
        }
    }

    // TO IMPLEMENT
    protected abstract T onDataDownloaded(InputStream in) throws Exception;

    /**
     * Can be overridden to launch special instruction before calling server
     */
    protected void beforeDataDownloaded() throws Exception
    {
    }

    protected Context getContext()
    {
        return context;
    }

    protected void addHeader(String key, Object value)
    {
        // A null value throws here because toString is called on it.
        okHttpHeader.put(key, value.toString());
    }

    private Map<String,String> getOkHttpHeaders()
    {
        return okHttpHeader;
    }


    /**
     * This is a fixed method, which allows to request dynamic url build.
     */
    private String getUrl()
    {
        // TO IMPLEMENT
        try
        {
            // A failure in buildUrl is logged and rethrown, so no URL is built from whatever the
            // builder already holds.
            buildUrl(mUrlBuilder);
        }
        catch (Exception e)
        {
            Timber.e(e, "Building url encountered a problem.");
            throw new RuntimeException(e);
        }

        // We add extra parameters after to make sure they overwrite the build parameters.
        if (mExtraParameters != null && !mExtraParameters.isEmpty())
        {
            for (Map.Entry<String, String> e : mExtraParameters.entrySet())
            {
                // Keys registered for full escape are escaped entirely
                if (mExtraParametersKeyFullEscape.contains(e.getKey()))
                {
                    mUrlBuilder.addParameterEscapeAll(e.getKey(), e.getValue());
                }
                else
                {
                    // Other keys take the plain addParameter path. addExtraParameter's doc asks
                    // callers to respect URL encoding for these.
                    mUrlBuilder.addParameter(e.getKey(), e.getValue());
                }
            }
        }
        return mUrlBuilder.buildUrl();
    }

    protected void setResourceUrl(String resourceUrl)
    {
        mUrlBuilder.setResourceUrl(resourceUrl);
    }
}
