package fr.evviro.common.base;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.evviro.common.utils.ApiUrl;

/**
 * Application base shared by the common part: the base URLs of the older request classes, the
 * shared Gson and whether the research managers have been initialised.
 */
public abstract class BaseApplication extends Application {

    /** Root of the older POST requests (send mail); no trailing slash. */
    public static final String BASE_URL = ApiUrl.of("https://phone.autoportal.example");

    /** Root of the search requests (aggregations, announce ids). */
    public static final String SEARCH_URL = ApiUrl.of("https://search.vehicleservices.example/api/v1/");

    public static final Gson GSON = new GsonBuilder().create();

    private boolean managersInitialized;

    public boolean areManagersInitialized() {
        return managersInitialized;
    }

    public void setManagersAlreadyInitialized(boolean managersInitialized) {
        this.managersInitialized = managersInitialized;
    }
}
