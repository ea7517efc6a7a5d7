package fr.evviro.lacentrale;

import com.google.gson.Gson;

import fr.evviro.common.base.BaseApplication;
import fr.evviro.common.utils.ApiUrl;
import fr.evviro.lacentrale.core.inject.DaggerLaCentraleComponent;
import fr.evviro.lacentrale.core.inject.LaCentraleComponent;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule;

import ollie.Ollie;

import timber.log.Timber;

public class LaCentraleApplication extends BaseApplication {

    /** Quotation values (cotePerso...). */
    public static final String QUOTE_URL = ApiUrl.of("https://quotation.autoportal.example/ws/quote/");

    /** Quotation referential (makes, models, versions). */
    public static final String QUOTE_SEARCH_URL = ApiUrl.of("https://quotation.vehicleservices.example/referential/");

    public static final Gson GSON = BaseApplication.GSON;

    /**
     * Favorites, history, saved searches and alerts live in Ollie's own database file: the OrmLite
     * reference database (LaCentraleDatabase.db) drops the old tables of the same names.
     */
    private static final String OLLIE_DATABASE_NAME = "LaCentraleOllie.db";
    private static final int OLLIE_DATABASE_VERSION = 12;

    public static LaCentraleComponent GRAPH;

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new Timber.DebugTree());

        GRAPH = DaggerLaCentraleComponent.builder().laCentraleModule(new LaCentraleModule(this)).build();

        Ollie.with(this)
             .setName(OLLIE_DATABASE_NAME)
             .setVersion(OLLIE_DATABASE_VERSION)
             .setLogLevel(Ollie.LogLevel.NONE)
             .init();
    }
}
