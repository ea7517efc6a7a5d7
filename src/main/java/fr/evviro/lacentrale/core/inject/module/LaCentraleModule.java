/*
 * Builds the app-wide Dagger object graph from the one Android Context passed to the constructor.
 * Database bindings run from a single ORMLite DatabaseHelper to one DAO per entity. Those DAOs
 * feed the research and category managers, which read their whole content from the database once,
 * on first request. Network bindings run from one OkHttpClient and one GsonConverterFactory into
 * Retrofit service interfaces, each with its own base URL. Every binding except the three
 * presenter bindings at the end is @Singleton, so within a component each provider body runs at
 * most once and all injection points share its result.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.atinternet.tracker.Tracker;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.Provides;

import fr.evviro.common.core.logging.CrashlyticsLogger;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.db.converter.CategoryConverter;
import fr.evviro.common.db.converter.CriteriaConverter;
import fr.evviro.common.db.criteria.PersistableCategory;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection;
import fr.evviro.common.db.criteria.PersistableCriteriaSection;
import fr.evviro.common.db.criteria.PersistableCriteriaViewParams;
import fr.evviro.common.db.criteria.PersistableTypeCategory;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.common.db.dao.CriteriaAnswerSectionDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.CriteriaSectionDao;
import fr.evviro.common.db.dao.CriteriaViewParamsDao;
import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.common.utils.ApiUrl;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.alert.AlertData;
import fr.evviro.lacentrale.core.alert.AlertDataImpl;
import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.core.alert.AlertHelperImpl;
import fr.evviro.lacentrale.core.api.LaCentraleApiService;
import fr.evviro.lacentrale.core.api.LocationApiService;
import fr.evviro.lacentrale.core.logging.FabricEventsLogger;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.research.AlertParameterUrlToVehicleResearch;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.converter.QuotationCategoryConverter;
import fr.evviro.lacentrale.db.converter.QuotationCriteriaConverter;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;
import fr.evviro.lacentrale.service.account.AccountApiService;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.account.SharedPrefTokenDataSource;
import fr.evviro.lacentrale.service.account.TokenDataSource;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceApiService;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceStatsApiService;
import fr.evviro.lacentrale.service.alert.AlertCounterPersister;
import fr.evviro.lacentrale.service.alert.AlertCounterPersisterImpl;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailApiService;
import fr.evviro.lacentrale.service.consulted.ConsultedApiService;
import fr.evviro.lacentrale.service.favorite.FavoritesApiService;
import fr.evviro.lacentrale.service.propulse.PropulseApiService;
import fr.evviro.lacentrale.service.prorating.ProRatingApiService;
import fr.evviro.lacentrale.service.request.network.AlertApiInterface;
import fr.evviro.lacentrale.service.request.network.ShowroomApiService;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesApiService;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.account.create.CreateAccountContract;
import fr.evviro.lacentrale.ui.account.create.CreateAccountPresenter;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordContract;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordPresenter;
import fr.evviro.lacentrale.ui.account.login.LoginContract;
import fr.evviro.lacentrale.ui.account.login.LoginPresenter;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@dagger.Module
public class LaCentraleModule {

    /**
     * The Context given at construction; it is exposed as the Context binding and is also read
     * directly by providesTokenSharedPreferences.
     */
    private Context context;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes, the upper bound handed to the OkHttp disk Cache in
     * provideOkHttpClientBuilder.
     */
    private static final long DISK_CACHE_SIZE = 30 * 1024 * 1024;

    public LaCentraleModule(Context context) {
        this.context = context;
    }

    /**
     * Every Context parameter in the providers below receives this same object, whatever kind of
     * Context the module was built with.
     */
    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    /**
     * Walks type categories in ascending "order", then each type's categories, then each
     * category's criteria, and creates one VehicleResearch per category holding its converted
     * criteria. With types ordered 1 then 2, every category of type 1 gets its research before any
     * category of type 2.
     */
    @Provides
    @Singleton
    public VehicleResearchManager provideVehicleResearchManager(
            TypeCategoryDao typeCategoryDao,
            CategoryDao categoryDao,
            CriteriaDao criteriaDao
    ) {
        VehicleResearchManager vehicleResearchManager = new VehicleResearchManager();
        // Any exception jumps to the catch, including a NullPointerException when a DAO provider
        // below yielded null; loading stops there and the manager is returned with only the
        // researches added so far.
        try {
            for (PersistableTypeCategory persistableTypeCategory : typeCategoryDao.queryBuilder().orderBy("order", true).query()) {
                for (PersistableCategory persistableCategory : categoryDao.queryBuilder().where().eq("type", persistableTypeCategory).query()) {
                    VehicleResearch vehicleResearch = vehicleResearchManager.newVehicleResearch(CategoryConverter.convertToCategory(persistableCategory));
                    // Criteria are fetched through a prepared query per category, so one criteria
                    // query runs for each category, on top of one category query per type.
                    for (PersistableCriteria persistableCriteria : criteriaDao.query(criteriaDao.queryBuilder().where().eq("category", persistableCategory).prepare())) {
                        vehicleResearch.addCriteria(CriteriaConverter.convertToCriteria(persistableCriteria), null);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Dagger", "Error on loading vehicle researches", e);
        }
        return vehicleResearchManager;
    }

    /**
     * Same type-then-category traversal as provideVehicleResearchManager, without criteria, so
     * categories are registered in type order. A failure is only logged, and the registry keeps
     * the categories added before it.
     */
    @Provides
    @Singleton
    public CategoryRegistryManager provideCategoryRegistryManager(
            TypeCategoryDao typeCategoryDao,
            CategoryDao categoryDao
    ) {
        CategoryRegistryManager categoryManager = new CategoryRegistryManager();
        try {
            for (PersistableTypeCategory persistableTypeCategory : typeCategoryDao.queryBuilder().orderBy("order", true).query()) {
                for (PersistableCategory persistableCategory : categoryDao.queryBuilder().where().eq("type", persistableTypeCategory).query()) {
                    categoryManager.addCategory(CategoryConverter.convertToCategory(persistableCategory));
                }
            }
        } catch (Exception e) {
            Log.e("Dagger", "Error on loading categories", e);
        }
        return categoryManager;
    }

    /**
     * Builds one quotation research per quotation category, in ascending "order", sizes it with
     * that category's step count and fills it with the category's converted criteria.
     */
    @Provides
    @Singleton
    public QuotationResearchManager provideQuotationResearchManager(
            QuotationCategoryDao quotationCategoryDao,
            QuotationCriteriaDao quotationCriteriaDao
    ) {
        QuotationResearchManager quotationResearchManager = new QuotationResearchManager();
        try {
            for (PersistableQuotationCategory persistableQuotationCategory : quotationCategoryDao
                    .queryBuilder().orderBy("order", true).query()) {

                List<PersistableQuotationCriteria> criteriaList = quotationCriteriaDao.queryBuilder().where().eq("category", persistableQuotationCategory).query();
                // The raw query returns the largest step value among this category's criteria
                // rows; it is cast to int and used as the number of steps. For criteria with steps
                // 1, 2 and 3, the research is created with 3 steps.
                int numberOfStep = (int) quotationCategoryDao.queryRawValue("select max(step) from quotation_criteria where category = " + persistableQuotationCategory.getId());
                QuotationCategory quotationCategory = QuotationCategoryConverter.convertToQuotationCategory(persistableQuotationCategory);
                // Has to run before the loop below, which looks the research up again by this same
                // QuotationCategory object to add each criteria to it.
                quotationResearchManager.newQuotationResearch(quotationCategory, numberOfStep);
                for (PersistableQuotationCriteria persistableQuotationCriteria : criteriaList) {
                    QuotationCriteria quotationCriteria = QuotationCriteriaConverter.convertToQuotationCriteria(persistableQuotationCriteria);
                    quotationResearchManager.getQuotationResearch(quotationCategory).addQuotationCriteria(quotationCriteria, null);
                }
            }
        } catch (Exception e) {
            Log.e("Dagger", "Error on loading quotation categories", e);
        }
        return quotationResearchManager;
    }

    /**
     * Registers every quotation category in ascending "order" and reads no criteria. As with the
     * other loaders, an exception ends the loop and the partly filled manager is still returned.
     */
    @Provides
    @Singleton
    public QuotationCategoryManager provideQuotationCategoryManager(
            QuotationCategoryDao quotationCategoryDao,
            QuotationCriteriaDao quotationCriteriaDao
    ) {
        QuotationCategoryManager quotationCategoryManager = new QuotationCategoryManager();
        try {
            for (PersistableQuotationCategory persistableQuotationCategory : quotationCategoryDao
                    .queryBuilder().orderBy("order", true).query()) {

                String query = "select max(" + "step" + ")"
                        + " from " + "quotation_criteria"
                        + " where " + "category" + " = " + persistableQuotationCategory.getId();

                quotationCategoryManager.addQuotationCategory(QuotationCategoryConverter.convertToQuotationCategory(persistableQuotationCategory));
            }
        } catch (Exception e) {
            Log.e("Dagger", "Error on loading quotation categories", e);
        }
        return quotationCategoryManager;
    }

    @Provides
    @Singleton
    public DatabaseHelper provideDatabaseHelper(Context context) {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    @Provides
    @Singleton
    public TypeCategoryDao provideTypeCategoryDao(DatabaseHelper databaseHelper) {
        TypeCategoryDao typeCategoryDao = null;
        try {
            typeCategoryDao = databaseHelper.getDao(PersistableTypeCategory.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide TypeCategoryDao");
        }
        return typeCategoryDao;
    }

    @Provides
    @Singleton
    public CategoryDao provideCategoryDao(DatabaseHelper databaseHelper) {
        CategoryDao categoryDao = null;
        try {
            categoryDao = databaseHelper.getDao(PersistableCategory.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide CategoryDao");
        }
        return categoryDao;
    }

    @Provides
    @Singleton
    public CriteriaAnswerDao provideCriteriaAnswerDao(DatabaseHelper databaseHelper) {
        CriteriaAnswerDao criteriaAnswerDao = null;
        try {
            criteriaAnswerDao = databaseHelper.getDao(PersistableCriteriaAnswer.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide CriteriaAnswerDao");
        }
        return criteriaAnswerDao;
    }

    @Provides
    @Singleton
    public CriteriaSectionDao provideCriteriaSectionDao(DatabaseHelper databaseHelper) {
        CriteriaSectionDao criteriaSectionDao = null;
        try {
            criteriaSectionDao = databaseHelper.getDao(PersistableCriteriaSection.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide CriteriaSectionDao");
        }
        return criteriaSectionDao;
    }

    @Provides
    @Singleton
    public CriteriaViewParamsDao provideCriteriaViewParamsDao(DatabaseHelper databaseHelper) {
        CriteriaViewParamsDao criteriaViewParamsDao = null;
        try {
            criteriaViewParamsDao = databaseHelper.getDao(PersistableCriteriaViewParams.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide CriteriaViewParamsDao");
        }
        return criteriaViewParamsDao;
    }

    @Provides
    @Singleton
    public CriteriaAnswerSectionDao provideCriteriaAnswerSectionDao(DatabaseHelper databaseHelper) {
        CriteriaAnswerSectionDao criteriaAnswerSectionDao = null;
        try {
            criteriaAnswerSectionDao = databaseHelper.getDao(PersistableCriteriaAnswerSection.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide CriteriaAnswerSectionDao");
        }
        return criteriaAnswerSectionDao;
    }

    @Provides
    @Singleton
    public QuotationCriteriaDao provideQuotationCriteriaDao(DatabaseHelper databaseHelper) {
        QuotationCriteriaDao quotationCriteriaDao = null;
        try {
            quotationCriteriaDao = databaseHelper.getDao(PersistableQuotationCriteria.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide QuotationCriteriaDao");
        }
        return quotationCriteriaDao;
    }

    @Provides
    @Singleton
    public QuotationCriteriaAnswerDao provideQuotationCriteriaAnswerDao(DatabaseHelper databaseHelper) {
        QuotationCriteriaAnswerDao quotationCriteriaAnswerDao = null;
        try {
            quotationCriteriaAnswerDao = databaseHelper.getDao(PersistableQuotationCriteriaAnswer.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide QuotationCriteriaAnswerDao");
        }
        return quotationCriteriaAnswerDao;
    }

    @Provides
    @Singleton
    public QuotationCategoryDao provideQuotationCategoryDao(DatabaseHelper databaseHelper) {
        QuotationCategoryDao quotationCategoryDao = null;
        try {
            quotationCategoryDao = databaseHelper.getDao(PersistableQuotationCategory.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide QuotationCategoryDao");
        }
        return quotationCategoryDao;
    }

    @Provides
    @Singleton
    public CriteriaDao provideCriteriaDao(DatabaseHelper databaseHelper) {
        CriteriaDao criteriaDao = null;
        try {
            criteriaDao = databaseHelper.getDao(PersistableCriteria.class);
        } catch (SQLException e) {
            Timber.e(e, "Error on provide CriteriaDao");
        }
        return criteriaDao;
    }

    /**
     * Each class that injects RxBus receives this one instance.
     */
    @Provides
    @Singleton
    public RxBus providesRxBus() {
        return new RxBus();
    }

    /**
     * Creates the analytics Tracker on the shared Context and applies its configuration; the
     * completion callback only writes a debug log line.
     */
    @Provides
    @Singleton
    public Tracker providesATTracker(Context context) {

        Tracker tracker = new Tracker(context);

        // is_tablet is a bool resource, so its value follows whatever configuration qualifiers the
        // resource defines for the current device.
        final boolean tablet = context.getResources().getBoolean(R.bool.is_tablet);

        // Tablets and phones report to distinct AT Internet sites
        tracker.setConfig(new HashMap<String, Object>() {{
            put("log", "logi11");
            put("logSSL", "logi11");
            put("secure", true);
            // If is_tablet is true the site entry is 111111, otherwise 222222; the flag is final
            // so the anonymous class's initializer can capture it.
            put("site", tablet ? 111111 : 222222);
        }}, () -> Log.d(null, "Configuration is now set"));

        return tracker;
    }

    @Provides
    @Singleton
    public AlertData providesAlertData(Context context) {
        // AlertDataImpl is built on the shared Context, and AlertHelper below depends on it.
        return new AlertDataImpl(context);
    }

    @Provides
    @Singleton
    public AlertHelper providesAlertHelper(AlertData alertData, AlertParameterUrlToVehicleResearch alertParameterUrlToVehicleResearch, Gson gson) {
        // Needs AlertParameterUrlToVehicleResearch, which needs VehicleResearchManager, so the
        // first request for AlertHelper also triggers the full vehicle research load from the
        // database.
        return new AlertHelperImpl(alertData, alertParameterUrlToVehicleResearch, gson);
    }

    @Provides
    @Singleton
    public AlertParameterUrlToVehicleResearch providesAlertParameterUrlToVehicleResearch(VehicleResearchManager vehicleResearchManager) {
        // Receives the singleton VehicleResearchManager, so it reads the same researches every
        // other consumer sees.
        return new AlertParameterUrlToVehicleResearch(vehicleResearchManager);
    }

    /**
     * This and most service providers below build their own Retrofit on the shared OkHttpClient
     * and Gson converter. They add the RxJava call adapter so interface methods can return RxJava
     * types; only the base URL and the interface differ.
     */
    @Provides
    @Singleton
    public StatTracker.StatsTrackerService providesStatsTrackerService(OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://www.autoportal.example")).client(client)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(StatTracker.StatsTrackerService.class);
    }

    @Provides
    @Singleton
    public AccountApiService providesAccountApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://account.vehicleservices.example/")).client(okHttpClient)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(AccountApiService.class);
    }

    @Provides
    @Singleton
    public AccountAnnounceApiService providesAccountAnnounceApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://listing.vehicleservices.example/")).client(okHttpClient)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(AccountAnnounceApiService.class);
    }

    @Provides
    @Singleton
    public AccountAnnounceStatsApiService providesAccountAnnounceStatsApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://api-stats.vehicleservices.example/prod/events/")).client(okHttpClient)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(AccountAnnounceStatsApiService.class);
    }

    /**
     * The repository is built on both announce services created above. It also takes the
     * TokenDataSource backed by the "TokenPref" preferences, so it reads the same stored token as
     * every other user of that binding.
     */
    @Provides
    @Singleton
    public AccountAnnounceRepository providesAccountAnnounceRepository(
            AccountAnnounceApiService accountAnnounceApiService,
            AccountAnnounceStatsApiService accountAnnounceStatsApiService,
            TokenDataSource tokenDataSource,
            AccountRepository accountRepository
    ) {
        return new AccountAnnounceRepository(accountAnnounceApiService, accountAnnounceStatsApiService, tokenDataSource, accountRepository);
    }

    @Provides
    @Singleton
    public LocationApiService providesLocationApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://cdn.autoportal.example/")).client(okHttpClient)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(LocationApiService.class);
    }

    @Provides
    @Singleton
    public AlertApiInterface providesAlertApiInterface(GsonConverterFactory gsonConverterFactory) {
        // No client is set here, so Retrofit creates its own default OkHttpClient. The cache,
        // timeouts and interceptors from provideOkHttpClientBuilder do not apply to these calls.
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://myservices.autoportal.example"))
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(AlertApiInterface.class);
    }

    @Provides
    @Singleton
    public PropulseApiService providesPropulseApiService(OkHttpClient okClientHttp, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://boost.autoportal.example")).client(okClientHttp)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(PropulseApiService.class);
    }

    @Provides
    @Singleton
    public ProRatingApiService providesProRatingApiService(OkHttpClient okClientHttp, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://pro-rating.vehicleservices.example")).client(okClientHttp)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ProRatingApiService.class);
    }

    @Provides
    @Singleton
    public ShowroomApiService providesShowroomApiService(OkHttpClient okClientHttp, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://pros.autoportal.example/")).client(okClientHttp)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ShowroomApiService.class);
    }

    @Named("UserDataRetrofit")
    @Provides
    @Singleton
    public Retrofit providesUserDataRetrofit(OkHttpClient okClientHttp, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://user-classified-data.vehicleservices.example")).client(okClientHttp)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }

    @Provides
    @Singleton
    public FavoritesApiService providesFavoritesApiService(@Named("UserDataRetrofit") Retrofit retrofit) {
        // Created from the shared user-data Retrofit rather than a new builder, so it uses that
        // instance's client, converter and call adapter.
        return retrofit.create(FavoritesApiService.class);
    }

    @Provides
    @Singleton
    public ConsultedApiService providesConsultedApiService(@Named("UserDataRetrofit") Retrofit retrofit) {
        return retrofit.create(ConsultedApiService.class);
    }

    @Provides
    @Singleton
    public SavedSearchesApiService providesSavedSearchesApiService(OkHttpClient okClientHttp, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://saved-search.autoportal.example")).client(okClientHttp)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(SavedSearchesApiService.class);
    }

    @Provides
    @Singleton
    public LaCentraleApiService providesLaCentraleApiService(OkHttpClient okClientHttp, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://phone.autoportal.example")).client(okClientHttp)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(LaCentraleApiService.class);
    }

    /**
     * Updates the security provider through Google Play services before building the client, so
     * connections the client opens can use the updated provider. The client is built whether or
     * not the update succeeds.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClientBuilder(Context context) {
        try {
            Timber.i("Installing provider");
            ProviderInstaller.installIfNeeded(context);
            Timber.i("Provider installed");

        } catch (GooglePlayServicesRepairableException e) {
            Timber.e(e, "Failed to install the Provider. Status code : " + e.getConnectionStatusCode());
            CrashlyticsLogger.log(e, "Failed to install the Provider. Status code : " + e.getConnectionStatusCode());
            CrashlyticsLogger.logException(e);

            GoogleApiAvailability.getInstance().showErrorNotification(context, e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e) {
            Timber.e(e, "Impossible to install an up to date Provider. Error code : " + e.errorCode);
            CrashlyticsLogger.log(e, "Impossible to install an up to date Provider. Error code : " + e.errorCode);
            CrashlyticsLogger.logException(e);
        }

        // The cache lives in an "http" subfolder of the app cache directory and is bounded by
        // DISK_CACHE_SIZE.
        File cacheDir = new File(context.getCacheDir(), "http");
        Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);
        // Connect and read each time out after 10 seconds. The logging interceptor is an
        // application interceptor, so it logs every call, including cache hits. Stetho is a
        // network interceptor, so it only sees requests that actually reach the network.
        return new OkHttpClient.Builder().cache(cache)
                                         .connectTimeout(10, TimeUnit.SECONDS)
                                         .readTimeout(10, TimeUnit.SECONDS)
                                         .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                         .addNetworkInterceptor(new StethoInterceptor())
                                         .build();
    }

    @Provides
    @Singleton
    public Gson providesGson() {
        // Returns the application's static Gson, so injected code and code reading
        // LaCentraleApplication.GSON directly share one configuration.
        return LaCentraleApplication.GSON;
    }

    @Provides
    @Singleton
    public GsonConverterFactory gsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    public ClassifiedDetailApiService providesClassifiedDetailApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        // Uses the shared client and converter, like the other service providers, with its own
        // base URL.
        return new Retrofit.Builder().baseUrl(ApiUrl.of("https://api-mobile.vehicleservices.example/")).client(okHttpClient)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ClassifiedDetailApiService.class);
    }

    @Provides
    @Singleton
    public AlertCounterPersister provideAlertCounterPersister(PinPointHelper pinPointHelper, AlertHelper alertHelper, Context context) {
        // Depends on AlertHelper, so creating it also pulls in the alert chain and, through it,
        // the vehicle research load.
        return new AlertCounterPersisterImpl(pinPointHelper, alertHelper, context);
    }

    @Provides
    @Singleton
    public FabricEventsLogger providesFabricEventsLogger() {
        // One FabricEventsLogger instance is shared by every class that injects it.
        return new FabricEventsLogger();
    }

    @Named("TokenSharedPrefs")
    @Provides
    @Singleton
    public SharedPreferences providesTokenSharedPreferences() {
        // Opens the private preferences file "TokenPref" through the module's own context field,
        // the same object provideContext returns.
        return context.getSharedPreferences("TokenPref", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public TokenDataSource providesTokenDataSource(@Named("TokenSharedPrefs") SharedPreferences sharedPrefs, Gson gson) {
        // The token source is built on the named preferences and the shared Gson; the qualifier
        // has to match the one on providesTokenSharedPreferences.
        return new SharedPrefTokenDataSource(sharedPrefs, gson);
    }

    @Named("ATInternetScheduler")
    @Provides
    @Singleton
    public Scheduler providesATInternetScheduler() {
        // Work scheduled here runs one task at a time, in submission order, on the single thread
        // named "ATInternet"; @Singleton means this executor and its thread are created only once.
        return Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "ATInternet")));
    }

    /**
     * Unscoped binding: Dagger calls it on every injection of the contract type and returns
     * whatever the CreateAccountPresenter binding yields, exposing the concrete class under its
     * contract interface.
     */
    @Provides
    public CreateAccountContract.Presenter providesCreateAccountPresenter(CreateAccountPresenter presenter) {
        return presenter;
    }

    @Provides
    public ForgottenPasswordContract.Presenter providesForgottenPasswordPresenter(ForgottenPasswordPresenter presenter) {
        return presenter;
    }

    @Provides
    public LoginContract.Presenter providesLoginPresenter(LoginPresenter presenter) {
        return presenter;
    }
}
