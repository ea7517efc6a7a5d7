/*
 * Builds and holds the app's dependency graph using Dagger. A Builder takes one LaCentraleModule.
 * The private constructor then turns the module into Provider fields and a MembersInjector for
 * each injectable screen, view, service or view model. Many providers are wrapped in DoubleCheck,
 * so each of those yields one shared instance for the life of this component; the rest build a
 * fresh object on every get(). Callers then pass their own objects to an inject overload, which
 * fills their @Inject members from those providers. The getters return shared objects straight
 * from the same providers.
 */
package fr.evviro.lacentrale.core.inject;

import amazonawsmobile.PushListenerService;
import amazonawsmobile.PushListenerService_MembersInjector;

import android.content.Context;
import android.content.SharedPreferences;

import com.atinternet.tracker.Tracker;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.common.db.dao.CriteriaAnswerSectionDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.CriteriaSectionDao;
import fr.evviro.common.db.dao.CriteriaViewParamsDao;
import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.lacentrale.core.alert.AlertData;
import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.core.api.LaCentraleApiService;
import fr.evviro.lacentrale.core.api.LocationApiService;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.core.data.DataProvider_Factory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_GsonConverterFactoryFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideAlertCounterPersisterFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCategoryDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCategoryRegistryManagerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideContextFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCriteriaAnswerDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCriteriaAnswerSectionDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCriteriaDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCriteriaSectionDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideCriteriaViewParamsDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideDatabaseHelperFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideOkHttpClientBuilderFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideQuotationCategoryDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideQuotationCategoryManagerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideQuotationCriteriaAnswerDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideQuotationCriteriaDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideQuotationResearchManagerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideTypeCategoryDaoFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvideVehicleResearchManagerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesATInternetSchedulerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesATTrackerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAccountAnnounceApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAccountAnnounceRepositoryFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAccountAnnounceStatsApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAccountApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAlertApiInterfaceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAlertDataFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAlertHelperFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesAlertParameterUrlToVehicleResearchFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesClassifiedDetailApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesConsultedApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesCreateAccountPresenterFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesFabricEventsLoggerFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesFavoritesApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesForgottenPasswordPresenterFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesGsonFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesLaCentraleApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesLocationApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesLoginPresenterFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesProRatingApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesPropulseApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesRxBusFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesSavedSearchesApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesShowroomApiServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesStatsTrackerServiceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesTokenDataSourceFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesTokenSharedPreferencesFactory;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule_ProvidesUserDataRetrofitFactory;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.location.LocationManager_Factory;
import fr.evviro.lacentrale.core.logging.FabricEventsLogger;
import fr.evviro.lacentrale.core.research.AlertParameterUrlToVehicleResearch;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.service.account.AccountApiService;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.account.AccountRepository_Factory;
import fr.evviro.lacentrale.service.account.TokenDataSource;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceApiService;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceStatsApiService;
import fr.evviro.lacentrale.service.alert.AlertCounterPersister;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailApiService;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository_Factory;
import fr.evviro.lacentrale.service.consulted.ConsultedApiService;
import fr.evviro.lacentrale.service.favorite.FavoritesApiService;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository_Factory;
import fr.evviro.lacentrale.service.favorite.OfflineFavoritesDataSource;
import fr.evviro.lacentrale.service.favorite.OfflineFavoritesDataSource_Factory;
import fr.evviro.lacentrale.service.favorite.OnlineFavoritesDataSource;
import fr.evviro.lacentrale.service.favorite.OnlineFavoritesDataSource_Factory;
import fr.evviro.lacentrale.service.init.InitIntentService;
import fr.evviro.lacentrale.service.init.InitIntentService_MembersInjector;
import fr.evviro.lacentrale.service.propulse.PropulseApiService;
import fr.evviro.lacentrale.service.propulse.PropulseRepository;
import fr.evviro.lacentrale.service.propulse.PropulseRepository_Factory;
import fr.evviro.lacentrale.service.prorating.ProRatingApiService;
import fr.evviro.lacentrale.service.prorating.ProRatingRepository;
import fr.evviro.lacentrale.service.prorating.ProRatingRepository_Factory;
import fr.evviro.lacentrale.service.request.db.LoadJsonDataRequest;
import fr.evviro.lacentrale.service.request.db.LoadJsonDataRequest_Factory;
import fr.evviro.lacentrale.service.request.db.LoadManagersRequest;
import fr.evviro.lacentrale.service.request.db.LoadManagersRequest_Factory;
import fr.evviro.lacentrale.service.request.network.AlertApiInterface;
import fr.evviro.lacentrale.service.request.network.AlertService;
import fr.evviro.lacentrale.service.request.network.AlertService_Factory;
import fr.evviro.lacentrale.service.request.network.QuotationOptionalCriteriaAnswerRequestFactory;
import fr.evviro.lacentrale.service.request.network.QuotationOptionalCriteriaAnswerRequestFactory_Factory;
import fr.evviro.lacentrale.service.request.network.ShowroomApiService;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository_Factory;
import fr.evviro.lacentrale.service.search.saved.DatabaseSavedSearchesDataSource;
import fr.evviro.lacentrale.service.search.saved.DatabaseSavedSearchesDataSource_Factory;
import fr.evviro.lacentrale.service.search.saved.OnlineSavedSearchesDataSource;
import fr.evviro.lacentrale.service.search.saved.OnlineSavedSearchesDataSource_Factory;
import fr.evviro.lacentrale.service.search.saved.SavedSearchMapper;
import fr.evviro.lacentrale.service.search.saved.SavedSearchMapper_Factory;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesApiService;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository_Factory;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingActionHandler;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingActionHandler_Factory;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper_Factory;
import fr.evviro.lacentrale.service.tracking.ATInternet_Factory;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.StatTracker_Factory;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.service.tracking.TrackingHelper_Factory;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.track.PinPointHelper_Factory;
import fr.evviro.lacentrale.ui.about.AboutActivity;
import fr.evviro.lacentrale.ui.about.AboutActivity_MembersInjector;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceFragmentView;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceFragmentView_MembersInjector;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceItemView;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceItemView_MembersInjector;
import fr.evviro.lacentrale.ui.account.create.CreateAccountActivity;
import fr.evviro.lacentrale.ui.account.create.CreateAccountActivity_MembersInjector;
import fr.evviro.lacentrale.ui.account.create.CreateAccountContract;
import fr.evviro.lacentrale.ui.account.create.CreateAccountPresenter;
import fr.evviro.lacentrale.ui.account.create.CreateAccountPresenter_Factory;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordActivity;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordActivity_MembersInjector;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordContract;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordPresenter;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordPresenter_Factory;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.account.login.LoginActivity_MembersInjector;
import fr.evviro.lacentrale.ui.account.login.LoginContract;
import fr.evviro.lacentrale.ui.account.login.LoginPresenter;
import fr.evviro.lacentrale.ui.account.login.LoginPresenter_Factory;
import fr.evviro.lacentrale.ui.alerts.AlertItemBadgeView;
import fr.evviro.lacentrale.ui.alerts.AlertItemBadgeView_MembersInjector;
import fr.evviro.lacentrale.ui.alerts.AlertItemView;
import fr.evviro.lacentrale.ui.alerts.AlertItemView_MembersInjector;
import fr.evviro.lacentrale.ui.alerts.AlertListingFragment;
import fr.evviro.lacentrale.ui.alerts.AlertListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.BrandCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.BrandCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.GenerationCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.GenerationCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.MinMaxCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.MinMaxCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.NumericCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.NumericCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.OptionCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.OptionCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.PriceSelectionCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.PriceSelectionCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.answers.type.SimpleListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.SimpleListCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.bigimage.BigImageActivity;
import fr.evviro.lacentrale.ui.announce.bigimage.BigImageActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.detail.NewAnnounceDetailFragment;
import fr.evviro.lacentrale.ui.announce.detail.NewAnnounceDetailFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.detail.PhoneDialogFragment;
import fr.evviro.lacentrale.ui.announce.detail.PhoneDialogFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.detail.view.RatingSellerDetailView;
import fr.evviro.lacentrale.ui.announce.filter.AnnounceVersionFilterActivity;
import fr.evviro.lacentrale.ui.announce.filter.AnnounceVersionFilterActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingFragment;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.listing.CreateAlertDialog;
import fr.evviro.lacentrale.ui.announce.listing.CreateAlertDialog_MembersInjector;
import fr.evviro.lacentrale.ui.announce.listing.SaveSearchDialog;
import fr.evviro.lacentrale.ui.announce.listing.SaveSearchDialog_MembersInjector;
import fr.evviro.lacentrale.ui.announce.mail.MailActivity;
import fr.evviro.lacentrale.ui.announce.mail.MailActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.map.GoogleMapActivity;
import fr.evviro.lacentrale.ui.announce.map.GoogleMapActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.saphir.PriceEvolActivity;
import fr.evviro.lacentrale.ui.announce.saphir.PriceEvolActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.blocks.FavoriteBlockFragment;
import fr.evviro.lacentrale.ui.announce.search.blocks.FavoriteBlockFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.blocks.RecentSearchBlockFragment;
import fr.evviro.lacentrale.ui.announce.search.blocks.RecentSearchBlockFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.criteria.AnnounceSearchFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.AnnounceSearchFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.CriteriaItemView;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.CriteriaItemView_MembersInjector;
import fr.evviro.lacentrale.ui.announce.showCases.ShowCaseDetailsActivity;
import fr.evviro.lacentrale.ui.announce.showCases.ShowCaseDetailsActivity_MembersInjector;
import fr.evviro.lacentrale.ui.announce.threesixty.Image360Activity;
import fr.evviro.lacentrale.ui.announce.threesixty.Image360Activity_MembersInjector;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity_MembersInjector;
import fr.evviro.lacentrale.ui.core.sort.SortDialogFragment;
import fr.evviro.lacentrale.ui.core.sort.SortDialogFragment_MembersInjector;
import fr.evviro.lacentrale.ui.favorite.listing.FavoriteListingFragment;
import fr.evviro.lacentrale.ui.favorite.listing.FavoriteListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.favorite.listing.view.AnnounceFavoriteItemView;
import fr.evviro.lacentrale.ui.favorite.listing.view.AnnounceFavoriteItemView_MembersInjector;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity_MembersInjector;
import fr.evviro.lacentrale.ui.history.home.blocks.HistoryBlockFragment;
import fr.evviro.lacentrale.ui.history.home.blocks.HistoryBlockFragment_MembersInjector;
import fr.evviro.lacentrale.ui.history.listing.recent.RecentSearchesListingFragment;
import fr.evviro.lacentrale.ui.history.listing.recent.RecentSearchesListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.history.listing.saved.SavedSearchesListingFragment;
import fr.evviro.lacentrale.ui.history.listing.saved.SavedSearchesListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.history.listing.view.ResearchFavoriteItemView;
import fr.evviro.lacentrale.ui.history.listing.view.ResearchFavoriteItemView_MembersInjector;
import fr.evviro.lacentrale.ui.history.listing.view.ResearchHistoryItemView;
import fr.evviro.lacentrale.ui.history.listing.view.ResearchHistoryItemView_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.answers.QuotationCriteriaAnswerActivity;
import fr.evviro.lacentrale.ui.quotation.answers.QuotationCriteriaAnswerActivity_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSectionedListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSectionedListCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSimpleListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSimpleListCriteriaAnswerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.listing.QuotationListingFragment;
import fr.evviro.lacentrale.ui.quotation.listing.QuotationListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.search.QuotationCategoryViewPagerFragment;
import fr.evviro.lacentrale.ui.quotation.search.QuotationCategoryViewPagerFragment_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragment;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaViewItem;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaViewItem_MembersInjector;
import fr.evviro.lacentrale.ui.rating.RatingFragment;
import fr.evviro.lacentrale.ui.rating.RatingFragment_MembersInjector;
import fr.evviro.lacentrale.ui.rating.RatingHelper;
import fr.evviro.lacentrale.ui.rating.RatingHelper_Factory;
import fr.evviro.lacentrale.ui.splashscreen.SplashscreenActivity;
import fr.evviro.lacentrale.ui.splashscreen.SplashscreenActivity_MembersInjector;
import fr.evviro.lacentrale.ui.technical.TechnicalActivity;
import fr.evviro.lacentrale.ui.technical.TechnicalActivity_MembersInjector;
import fr.evviro.lacentrale.utils.PreferencesUtils;
import fr.evviro.lacentrale.utils.PreferencesUtils_Factory;
import fr.evviro.lacentrale.viewmodel.AccountStatsViewModel;
import fr.evviro.lacentrale.viewmodel.AccountStatsViewModel_MembersInjector;
import fr.evviro.lacentrale.viewmodel.AccountViewModel;
import fr.evviro.lacentrale.viewmodel.AccountViewModel_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;

/**
 * Implements every inject overload and getter of LaCentraleComponent by delegating to fields set
 * once in the constructor. After construction no field is reassigned, so the component can be
 * shared. Thread safety of the shared bindings comes from DoubleCheck, which guards its first
 * creation with a lock.
 */
public final class DaggerLaCentraleComponent implements LaCentraleComponent {
  /**
   * Fills a PushListenerService from the alert counter persister and the shared Gson. It is the
   * last injector assigned in initialize2, because the persister it needs is built just before it.
   */
  private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;

  /**
   * No-argument binding built first in initialize, because almost every injector that follows
   * takes it. Being memoized, every activity, fragment and the alert counter persister see the
   * same PinPointHelper.
   */
  private Provider<PinPointHelper> pinPointHelperProvider;

  /**
   * Receives only the PinPointHelper, unlike the NavigationActivity and AboutActivity injectors,
   * which also carry the account repository and tracking helper.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<NavigationActivity> navigationActivityMembersInjector;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  private MembersInjector<AnnounceDetailActivity> announceDetailActivityMembersInjector;

  private MembersInjector<QuotationDetailActivity> quotationDetailActivityMembersInjector;

  private MembersInjector<CriteriaAnswersActivity> criteriaAnswersActivityMembersInjector;

  private MembersInjector<QuotationCriteriaAnswerActivity>
      quotationCriteriaAnswerActivityMembersInjector;

  private MembersInjector<HistoryActivity> historyActivityMembersInjector;

  private MembersInjector<AnnounceSearchActivity> announceSearchActivityMembersInjector;

  /**
   * Memoized Context from the module. Every Context-taking binding gets this one object, and
   * getApplicationContext returns it too.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Memoized persister built from the PinPointHelper, the alert helper and the Context. Its only
   * consumer here is the PushListenerService injector.
   */
  private Provider<AlertCounterPersister> provideAlertCounterPersisterProvider;

  /**
   * Carries PreferencesUtils, the two loading requests and the RxBus. Three of those four are
   * unscoped, so each injected InitIntentService gets its own instances of them.
   */
  private MembersInjector<InitIntentService> initIntentServiceMembersInjector;

  private MembersInjector<AccountViewModel> accountViewModelMembersInjector;

  private MembersInjector<AccountStatsViewModel> accountStatsViewModelMembersInjector;

  private MembersInjector<SplashscreenActivity> splashscreenActivityMembersInjector;

  private MembersInjector<TechnicalActivity> technicalActivityMembersInjector;

  private MembersInjector<MailActivity> mailActivityMembersInjector;

  private MembersInjector<PriceEvolActivity> priceEvolActivityMembersInjector;

  private MembersInjector<BigImageActivity> bigImageActivityMembersInjector;

  private MembersInjector<ShowCaseDetailsActivity> showCaseDetailsActivityMembersInjector;

  private MembersInjector<AnnounceVersionFilterActivity>
      announceVersionFilterActivityMembersInjector;

  private MembersInjector<GoogleMapActivity> googleMapActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<CreateAccountActivity> createAccountActivityMembersInjector;

  private MembersInjector<ForgottenPasswordActivity> forgottenPasswordActivityMembersInjector;

  private MembersInjector<Image360Activity> image360ActivityMembersInjector;

  private MembersInjector<RatingFragment> ratingFragmentMembersInjector;

  private MembersInjector<AnnounceListingFragment> announceListingFragmentMembersInjector;

  private MembersInjector<AnnounceSearchFragment> announceSearchFragmentMembersInjector;

  private MembersInjector<CriteriaListingFragment> criteriaListingFragmentMembersInjector;

  private MembersInjector<SubCategoriesListingFragment> subCategoriesListingFragmentMembersInjector;

  private MembersInjector<QuotationCriteriaListingFragment>
      quotationCriteriaListingFragmentMembersInjector;

  private MembersInjector<BrandCriteriaAnswerFragment> brandCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<CheckListCriteriaAnswerFragment>
      checkListCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<DistrictPickerCriteriaAnswerFragment>
      districtPickerCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<MinMaxCriteriaAnswerFragment> minMaxCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<ModelCriteriaAnswerFragment> modelCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<GenerationCriteriaAnswerFragment>
      generationCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<SimpleListCriteriaAnswerFragment>
      simpleListCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<NewAnnounceDetailFragment> newAnnounceDetailFragmentMembersInjector;

  private MembersInjector<QuotationSectionedListCriteriaAnswerFragment>
      quotationSectionedListCriteriaAnswerFragmentMembersInjector;

  /**
   * Memoized DAO assigned late in initialize. It must already be set when the quotation
   * simple-list fragment injector is created and when initialize2 creates the JSON loading
   * request.
   */
  private Provider<QuotationCriteriaAnswerDao> provideQuotationCriteriaAnswerDaoProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new request factory from the shared
   * Context.
   */
  private Provider<QuotationOptionalCriteriaAnswerRequestFactory>
      quotationOptionalCriteriaAnswerRequestFactoryProvider;

  private MembersInjector<QuotationSimpleListCriteriaAnswerFragment>
      quotationSimpleListCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<PriceSelectionCriteriaAnswerFragment>
      priceSelectionCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<NumericCriteriaAnswerFragment> numericCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<OptionCriteriaAnswerFragment> optionCriteriaAnswerFragmentMembersInjector;

  private MembersInjector<QuotationCategoryViewPagerFragment>
      quotationCategoryViewPagerFragmentMembersInjector;

  private MembersInjector<AlertListingFragment> alertListingFragmentMembersInjector;

  private MembersInjector<RecentSearchBlockFragment> recentSearchBlockFragmentMembersInjector;

  private MembersInjector<FavoriteBlockFragment> favoriteBlockFragmentMembersInjector;

  private MembersInjector<PhoneDialogFragment> phoneDialogFragmentMembersInjector;

  private MembersInjector<SortDialogFragment> sortDialogFragmentMembersInjector;

  private MembersInjector<RecentSearchesListingFragment>
      recentSearchesListingFragmentMembersInjector;

  private MembersInjector<SavedSearchesListingFragment> savedSearchesListingFragmentMembersInjector;

  private MembersInjector<FavoriteListingFragment> favoriteListingFragmentMembersInjector;

  private MembersInjector<HistoryBlockFragment> historyBlockFragmentMembersInjector;

  private MembersInjector<QuotationListingFragment> quotationListingFragmentMembersInjector;

  private MembersInjector<CreateAlertDialog> createAlertDialogMembersInjector;

  private MembersInjector<SaveSearchDialog> saveSearchDialogMembersInjector;

  private MembersInjector<CriteriaItemView> criteriaItemViewMembersInjector;

  private MembersInjector<QuotationCriteriaViewItem> quotationCriteriaViewItemMembersInjector;

  private MembersInjector<ResearchHistoryItemView> researchHistoryItemViewMembersInjector;

  private MembersInjector<AnnounceFavoriteItemView> announceFavoriteItemViewMembersInjector;

  private MembersInjector<ResearchFavoriteItemView> researchFavoriteItemViewMembersInjector;

  private MembersInjector<AccountAnnounceItemView> accountAnnounceItemViewMembersInjector;

  private MembersInjector<AccountAnnounceFragmentView> accountAnnounceFragmentViewMembersInjector;

  private MembersInjector<AlertItemView> alertItemViewMembersInjector;

  private MembersInjector<AlertItemBadgeView> alertItemBadgeViewMembersInjector;

  /**
   * Memoized ATInternet built from the Context and the action handler. getATInternet returns the
   * same instance that the fragments and QuotationDetailActivity receive.
   */
  private Provider<ATInternet> aTInternetProvider;

  private Provider<ATInternetTrackingActionHandler> aTInternetTrackingActionHandlerProvider;

  private Provider<ATInternetTrackingHelper> aTInternetTrackingHelperProvider;

  /**
   * Memoized account repository that a large share of the graph depends on: favorites, saved
   * searches, stats, presenters and many screens. Its five inputs must all be assigned before it.
   */
  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<AlertService> alertServiceProvider;

  private Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider;

  private Provider<CreateAccountPresenter> createAccountPresenterProvider;

  /**
   * Memoized DataProvider that combines the Context, the vehicle research manager and the main API
   * service. Several criteria-answer fragments and listing screens read it.
   */
  private Provider<DataProvider> dataProvider;

  private Provider<DatabaseSavedSearchesDataSource> databaseSavedSearchesDataSourceProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<ForgottenPasswordPresenter> forgottenPasswordPresenterProvider;

  /**
   * Memoized Retrofit converter built on the shared Gson. Every Retrofit service built here parses
   * JSON with the same rules as direct Gson users such as TokenDataSource.
   */
  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider;

  /**
   * Unscoped. Each get() constructs a new LoadJsonDataRequest with ten DAOs and the Context.
   */
  private Provider<LoadJsonDataRequest> loadJsonDataRequestProvider;

  /**
   * Unscoped. Each get() constructs a new LoadManagersRequest from the DAOs and the research and
   * category managers.
   */
  private Provider<LoadManagersRequest> loadManagersRequestProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<OfflineFavoritesDataSource> offlineFavoritesDataSourceProvider;

  private Provider<OnlineFavoritesDataSource> onlineFavoritesDataSourceProvider;

  private Provider<OnlineSavedSearchesDataSource> onlineSavedSearchesDataSourceProvider;

  /**
   * Unscoped. FavoriteListingFragment and InitIntentService each get their own PreferencesUtils
   * built from the shared Context.
   */
  private Provider<PreferencesUtils> preferencesUtilsProvider;

  private Provider<ProRatingRepository> proRatingRepositoryProvider;

  private Provider<PropulseRepository> propulseRepositoryProvider;

  private Provider<CategoryDao> provideCategoryDaoProvider;

  private Provider<CategoryRegistryManager> provideCategoryRegistryManagerProvider;

  private Provider<CriteriaAnswerDao> provideCriteriaAnswerDaoProvider;

  private Provider<CriteriaAnswerSectionDao> provideCriteriaAnswerSectionDaoProvider;

  private Provider<CriteriaDao> provideCriteriaDaoProvider;

  private Provider<CriteriaSectionDao> provideCriteriaSectionDaoProvider;

  private Provider<CriteriaViewParamsDao> provideCriteriaViewParamsDaoProvider;

  /**
   * Memoized database helper. Every DAO provider here takes it, so all DAOs share one helper, and
   * getDatabaseHelper returns that same object.
   */
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  /**
   * Although the name says builder, this provides an OkHttpClient. One memoized client is handed
   * to every API service factory that takes a client.
   */
  private Provider<OkHttpClient> provideOkHttpClientBuilderProvider;

  private Provider<QuotationCategoryDao> provideQuotationCategoryDaoProvider;

  private Provider<QuotationCategoryManager> provideQuotationCategoryManagerProvider;

  private Provider<QuotationCriteriaDao> provideQuotationCriteriaDaoProvider;

  private Provider<QuotationResearchManager> provideQuotationResearchManagerProvider;

  private Provider<TypeCategoryDao> provideTypeCategoryDaoProvider;

  private Provider<VehicleResearchManager> provideVehicleResearchManagerProvider;

  /**
   * RxJava Scheduler from the module. It is shared by the AT tracking helper and the action
   * handler, so both post their work to the same scheduler.
   */
  private Provider<Scheduler> providesATInternetSchedulerProvider;

  private Provider<Tracker> providesATTrackerProvider;

  private Provider<AccountAnnounceApiService> providesAccountAnnounceApiServiceProvider;

  private Provider<AccountAnnounceRepository> providesAccountAnnounceRepositoryProvider;

  private Provider<AccountAnnounceStatsApiService> providesAccountAnnounceStatsApiServiceProvider;

  private Provider<AccountApiService> providesAccountApiServiceProvider;

  private Provider<AlertApiInterface> providesAlertApiInterfaceProvider;

  private Provider<AlertData> providesAlertDataProvider;

  private Provider<AlertHelper> providesAlertHelperProvider;

  private Provider<AlertParameterUrlToVehicleResearch>
      providesAlertParameterUrlToVehicleResearchProvider;

  private Provider<ClassifiedDetailApiService> providesClassifiedDetailApiServiceProvider;

  private Provider<ConsultedApiService> providesConsultedApiServiceProvider;

  /**
   * Typed as the contract interface rather than the concrete presenter. It wraps the unscoped
   * CreateAccountPresenter provider and is not cached here.
   */
  private Provider<CreateAccountContract.Presenter> providesCreateAccountPresenterProvider;

  private Provider<FabricEventsLogger> providesFabricEventsLoggerProvider;

  private Provider<FavoritesApiService> providesFavoritesApiServiceProvider;

  /**
   * Interface-typed presenter wrapping the unscoped ForgottenPasswordPresenter provider. It is not
   * cached, so each activity injection calls the module method again.
   */
  private Provider<ForgottenPasswordContract.Presenter> providesForgottenPasswordPresenterProvider;

  /**
   * Memoized Gson used directly by many consumers and also wrapped by the converter factory.
   */
  private Provider<Gson> providesGsonProvider;

  private Provider<LaCentraleApiService> providesLaCentraleApiServiceProvider;

  private Provider<LocationApiService> providesLocationApiServiceProvider;

  /**
   * Interface-typed login presenter. Neither this provider nor the LoginPresenter provider beneath
   * it caches, so each LoginActivity injection builds a new presenter.
   */
  private Provider<LoginContract.Presenter> providesLoginPresenterProvider;

  private Provider<ProRatingApiService> providesProRatingApiServiceProvider;

  private Provider<PropulseApiService> providesPropulseApiServiceProvider;

  /**
   * Memoized event bus. Publishers and subscribers only meet because every injector that takes it
   * receives this single instance.
   */
  private Provider<RxBus> providesRxBusProvider;

  private Provider<SavedSearchesApiService> providesSavedSearchesApiServiceProvider;

  private Provider<ShowroomApiService> providesShowroomApiServiceProvider;

  /**
   * Memoized Retrofit service built from the shared client and converter. It is used only by
   * StatTracker.
   */
  private Provider<StatTracker.StatsTrackerService> providesStatsTrackerServiceProvider;

  /**
   * Memoized token source built from the token SharedPreferences and Gson. The account repository,
   * the account-announce repository and AccountAnnounceItemView all read this one instance.
   */
  private Provider<TokenDataSource> providesTokenDataSourceProvider;

  /**
   * Memoized SharedPreferences from the module. Its only consumer here is the token data source.
   */
  private Provider<SharedPreferences> providesTokenSharedPreferencesProvider;

  /**
   * Memoized Retrofit instance shared by the favorites and consulted API services. Both of them
   * therefore use the same client, converter and base setup from the module.
   */
  private Provider<Retrofit> providesUserDataRetrofitProvider;

  /**
   * Memoized helper built from the Context. getRatingHelper, RatingFragment and
   * AnnounceSearchActivity all see one instance.
   */
  private Provider<RatingHelper> ratingHelperProvider;

  private Provider<SavedSearchMapper> savedSearchMapperProvider;

  private Provider<SavedSearchesRepository> savedSearchesRepositoryProvider;

  /**
   * Memoized StatTracker. It needs the stats service, the account repository and the location
   * manager, so it is assigned only after all three exist.
   */
  private Provider<StatTracker> statTrackerProvider;

  /**
   * Memoized wrapper over the Context and the AT tracking helper. It is passed to most screens and
   * returned by getTrackingHelper.
   */
  private Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Reachable only through Builder.build, which has already checked that the module is set.
   */
  private DaggerLaCentraleComponent(Builder builder) {
    // initialize must run first. initialize2 reads fields set here, such as the vehicle research
    // manager, alert data, DataProvider and account repository; swapping the two calls would pass
    // null providers into initialize2's factories.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for callers. They must set the module before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() call captures the current value of the fields passed to it, so a provider must
   * be assigned before any line that passes it on. Moving a block above its dependencies would
   * hand null into a factory. No object is built here: DoubleCheck only creates its value on the
   * first get().
   */
  private void initialize(final Builder builder) {

    // No dependencies, so it can come first. DoubleCheck makes its first get() create the helper
    // and every later get() return that same object.
    this.pinPointHelperProvider = DoubleCheck.provider(PinPointHelper_Factory.create());

    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(pinPointHelperProvider);

    // Assigned before every Context-taking binding. The module instance is the one captured from
    // the Builder, and every module factory in this class shares it.
    this.provideContextProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideContextFactory.create(builder.laCentraleModule));

    // Takes the Context provider, so it must follow it. The resulting client is reused by every
    // service factory that receives this provider.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideOkHttpClientBuilderFactory.create(
                builder.laCentraleModule, provideContextProvider));

    this.providesGsonProvider =
        DoubleCheck.provider(LaCentraleModule_ProvidesGsonFactory.create(builder.laCentraleModule));

    // Depends on the Gson provider, so it must come after it. Changing Gson settings in the module
    // therefore also changes how all Retrofit services here decode responses.
    this.gsonConverterFactoryProvider =
        DoubleCheck.provider(
            LaCentraleModule_GsonConverterFactoryFactory.create(
                builder.laCentraleModule, providesGsonProvider));

    // Like the other API service factories, it combines the shared client and converter. The
    // account repository below needs it ready before its own creation.
    this.providesAccountApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAccountApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    this.providesTokenSharedPreferencesProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesTokenSharedPreferencesFactory.create(builder.laCentraleModule));

    // Needs both the SharedPreferences and the Gson providers. Both are assigned above this line.
    this.providesTokenDataSourceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesTokenDataSourceFactory.create(
                builder.laCentraleModule,
                providesTokenSharedPreferencesProvider,
                providesGsonProvider));

    // The AT Tracker is created from the Context. The same memoized Tracker goes to both the
    // tracking helper and the action handler below.
    this.providesATTrackerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesATTrackerFactory.create(
                builder.laCentraleModule, provideContextProvider));

    this.providesATInternetSchedulerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesATInternetSchedulerFactory.create(builder.laCentraleModule));

    // Combines tracker, scheduler and Context. It must exist before TrackingHelper, which wraps
    // it.
    this.aTInternetTrackingHelperProvider =
        DoubleCheck.provider(
            ATInternetTrackingHelper_Factory.create(
                providesATTrackerProvider,
                providesATInternetSchedulerProvider,
                provideContextProvider));

    // Depends on the AT tracking helper just above. Screens that take both providers get the same
    // AT helper instance that lives inside TrackingHelper.
    this.trackingHelperProvider =
        DoubleCheck.provider(
            TrackingHelper_Factory.create(
                provideContextProvider,
                aTInternetTrackingHelperProvider));

    this.providesRxBusProvider =
        DoubleCheck.provider(LaCentraleModule_ProvidesRxBusFactory.create(builder.laCentraleModule));

    // Assigned only after its five inputs: Context, account API, token source, tracking helper and
    // bus. For example, moving this above the token source block would capture a null token
    // provider.
    this.accountRepositoryProvider =
        DoubleCheck.provider(
            AccountRepository_Factory.create(
                provideContextProvider,
                providesAccountApiServiceProvider,
                providesTokenDataSourceProvider,
                trackingHelperProvider,
                providesRxBusProvider));

    // Navigation-level screens share the same three providers: PinPointHelper, account repository
    // and tracking helper.
    this.navigationActivityMembersInjector =
        NavigationActivity_MembersInjector.create(
            pinPointHelperProvider,
            accountRepositoryProvider,
            trackingHelperProvider);

    this.aboutActivityMembersInjector =
        AboutActivity_MembersInjector.create(
            pinPointHelperProvider,
            accountRepositoryProvider,
            trackingHelperProvider);

    // Unlike the navigation screens, the announce detail activity receives no account repository.
    this.announceDetailActivityMembersInjector =
        AnnounceDetailActivity_MembersInjector.create(
            pinPointHelperProvider, trackingHelperProvider);

    // The single database helper all DAO factories below wrap. It is created lazily on the first
    // DAO or getDatabaseHelper call.
    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideDatabaseHelperFactory.create(
                builder.laCentraleModule, provideContextProvider));

    // Each DAO provider is memoized separately but reads through the same database helper.
    this.provideQuotationCategoryDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideQuotationCategoryDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    this.provideQuotationCriteriaDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideQuotationCriteriaDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    // The research manager and the category manager below take the same two quotation DAOs, yet
    // each is its own memoized object.
    this.provideQuotationResearchManagerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideQuotationResearchManagerFactory.create(
                builder.laCentraleModule,
                provideQuotationCategoryDaoProvider,
                provideQuotationCriteriaDaoProvider));

    this.provideQuotationCategoryManagerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideQuotationCategoryManagerFactory.create(
                builder.laCentraleModule,
                provideQuotationCategoryDaoProvider,
                provideQuotationCriteriaDaoProvider));

    // Receives the same Tracker and Scheduler instances as the AT tracking helper, not copies.
    this.aTInternetTrackingActionHandlerProvider =
        DoubleCheck.provider(
            ATInternetTrackingActionHandler_Factory.create(
                providesATTrackerProvider,
                providesATInternetSchedulerProvider));

    this.aTInternetProvider =
        DoubleCheck.provider(
            ATInternet_Factory.create(
                provideContextProvider,
                aTInternetTrackingActionHandlerProvider));

    // Takes eight providers, including both AT helpers and ATInternet. Every one of them is
    // assigned above this line.
    this.quotationDetailActivityMembersInjector =
        QuotationDetailActivity_MembersInjector.create(
            pinPointHelperProvider,
            accountRepositoryProvider,
            provideQuotationResearchManagerProvider,
            provideQuotationCategoryManagerProvider,
            provideQuotationCategoryDaoProvider,
            trackingHelperProvider,
            aTInternetTrackingHelperProvider,
            aTInternetProvider);

    this.provideTypeCategoryDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideTypeCategoryDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    this.provideCategoryDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCategoryDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    this.provideCriteriaDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCriteriaDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    // Built from three DAOs: type category, category and criteria. Many criteria fragments and
    // screens share this one memoized manager, so search state held in it is visible across them.
    this.provideVehicleResearchManagerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideVehicleResearchManagerFactory.create(
                builder.laCentraleModule,
                provideTypeCategoryDaoProvider,
                provideCategoryDaoProvider,
                provideCriteriaDaoProvider));

    this.criteriaAnswersActivityMembersInjector =
        CriteriaAnswersActivity_MembersInjector.create(
            pinPointHelperProvider,
            provideVehicleResearchManagerProvider);

    // Needs only PinPointHelper. The quotation answer screen gets no research manager from this
    // injector.
    this.quotationCriteriaAnswerActivityMembersInjector =
        QuotationCriteriaAnswerActivity_MembersInjector.create(
            pinPointHelperProvider);

    // Takes the bus and the vehicle research manager, so it must come after both.
    this.historyActivityMembersInjector =
        HistoryActivity_MembersInjector.create(
            pinPointHelperProvider,
            accountRepositoryProvider,
            trackingHelperProvider,
            providesRxBusProvider,
            provideVehicleResearchManagerProvider);

    // Memoized, so the helper in RatingFragment and AnnounceSearchActivity is the same one
    // getRatingHelper returns.
    this.ratingHelperProvider =
        DoubleCheck.provider(RatingHelper_Factory.create(provideContextProvider));

    this.announceSearchActivityMembersInjector =
        AnnounceSearchActivity_MembersInjector.create(
            pinPointHelperProvider,
            accountRepositoryProvider,
            trackingHelperProvider,
            ratingHelperProvider,
            providesRxBusProvider);

    // Uses the type-category and category DAOs but not the criteria DAO.
    this.provideCategoryRegistryManagerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCategoryRegistryManagerFactory.create(
                builder.laCentraleModule,
                provideTypeCategoryDaoProvider,
                provideCategoryDaoProvider));

    // A separate Retrofit service sharing the client and converter. LocationManager and the
    // district picker fragment both use it.
    this.providesLocationApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesLocationApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // The no-op members injector means nothing beyond the constructor arguments is set on the
    // LocationManager. The manager is memoized and shared by many listing and answer screens.
    this.locationManagerProvider =
        DoubleCheck.provider(
            LocationManager_Factory.create(
                MembersInjectors.noOp(),
                provideContextProvider,
                providesLocationApiServiceProvider));

    this.providesClassifiedDetailApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesClassifiedDetailApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Built from the classified-detail API service and the Context. Favorites screens and the
    // detail fragment share this repository.
    this.classifiedDetailRepositoryProvider =
        DoubleCheck.provider(
            ClassifiedDetailRepository_Factory.create(
                providesClassifiedDetailApiServiceProvider,
                provideContextProvider));

    // Needs twelve providers, covering the managers, quotation DAOs, location, classified detail,
    // account, bus and tracking. Adding a binding created later in this method, such as
    // StatTracker, means moving this block below it.
    this.splashscreenActivityMembersInjector =
        SplashscreenActivity_MembersInjector.create(
            pinPointHelperProvider,
            provideCategoryRegistryManagerProvider,
            provideVehicleResearchManagerProvider,
            provideQuotationCategoryManagerProvider,
            provideQuotationResearchManagerProvider,
            provideQuotationCriteriaDaoProvider,
            provideQuotationCategoryDaoProvider,
            locationManagerProvider,
            classifiedDetailRepositoryProvider,
            accountRepositoryProvider,
            providesRxBusProvider,
            trackingHelperProvider);

    this.providesLaCentraleApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesLaCentraleApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Combines the Context, the vehicle research manager and the main API service. The block must
    // follow all three.
    this.dataProvider =
        DoubleCheck.provider(
            DataProvider_Factory.create(
                provideContextProvider,
                provideVehicleResearchManagerProvider,
                providesLaCentraleApiServiceProvider));

    this.technicalActivityMembersInjector =
        TechnicalActivity_MembersInjector.create(
            pinPointHelperProvider,
            dataProvider,
            trackingHelperProvider);

    this.providesStatsTrackerServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesStatsTrackerServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Needs the stats service, the account repository and the location manager. All three are
    // assigned above this line.
    this.statTrackerProvider =
        DoubleCheck.provider(
            StatTracker_Factory.create(
                providesStatsTrackerServiceProvider,
                accountRepositoryProvider,
                locationManagerProvider));

    // The mail screen gets the StatTracker, so it must come after the block above.
    this.mailActivityMembersInjector =
        MailActivity_MembersInjector.create(
            pinPointHelperProvider,
            statTrackerProvider,
            trackingHelperProvider);

    this.priceEvolActivityMembersInjector =
        PriceEvolActivity_MembersInjector.create(
            pinPointHelperProvider, trackingHelperProvider);

    this.bigImageActivityMembersInjector =
        BigImageActivity_MembersInjector.create(
            pinPointHelperProvider, trackingHelperProvider);

    this.showCaseDetailsActivityMembersInjector =
        ShowCaseDetailsActivity_MembersInjector.create(
            pinPointHelperProvider, trackingHelperProvider);

    // Receives the research manager and the account repository but no tracking helper.
    this.announceVersionFilterActivityMembersInjector =
        AnnounceVersionFilterActivity_MembersInjector.create(
            pinPointHelperProvider,
            provideVehicleResearchManagerProvider,
            accountRepositoryProvider);

    this.googleMapActivityMembersInjector =
        GoogleMapActivity_MembersInjector.create(
            pinPointHelperProvider, trackingHelperProvider);

    // No dependencies. Being memoized, the favorites repository always works with this single
    // offline source.
    this.offlineFavoritesDataSourceProvider =
        DoubleCheck.provider(OfflineFavoritesDataSource_Factory.create());

    // One Retrofit instance that the favorites and consulted API services both build from. They
    // share its client and converter.
    this.providesUserDataRetrofitProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesUserDataRetrofitFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    this.providesFavoritesApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesFavoritesApiServiceFactory.create(
                builder.laCentraleModule, providesUserDataRetrofitProvider));

    // The online source reads the account repository. Together with the offline source, it feeds
    // the repository below.
    this.onlineFavoritesDataSourceProvider =
        DoubleCheck.provider(
            OnlineFavoritesDataSource_Factory.create(
                providesFavoritesApiServiceProvider,
                accountRepositoryProvider));

    // Takes the account repository and both favorites sources.
    this.favoritesRepositoryProvider =
        DoubleCheck.provider(
            FavoritesRepository_Factory.create(
                accountRepositoryProvider,
                offlineFavoritesDataSourceProvider,
                onlineFavoritesDataSourceProvider));

    // No dependencies. The same memoized instance backs the saved-searches repository.
    this.databaseSavedSearchesDataSourceProvider =
        DoubleCheck.provider(DatabaseSavedSearchesDataSource_Factory.create());

    this.providesSavedSearchesApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesSavedSearchesApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Also used later by the JSON loading request in initialize2, which shares this memoized DAO.
    this.provideCriteriaAnswerDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCriteriaAnswerDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    // Maps saved searches using the criteria, criteria-answer and category DAOs. It must follow
    // all three.
    this.savedSearchMapperProvider =
        DoubleCheck.provider(
            SavedSearchMapper_Factory.create(
                provideCriteriaDaoProvider,
                provideCriteriaAnswerDaoProvider,
                provideCategoryDaoProvider));

    // Takes the account repository, the API service, the mapper and Gson.
    this.onlineSavedSearchesDataSourceProvider =
        DoubleCheck.provider(
            OnlineSavedSearchesDataSource_Factory.create(
                accountRepositoryProvider,
                providesSavedSearchesApiServiceProvider,
                savedSearchMapperProvider,
                providesGsonProvider));

    // Combines the database and online sources with the vehicle research manager and Gson. The
    // login presenter below needs it.
    this.savedSearchesRepositoryProvider =
        DoubleCheck.provider(
            SavedSearchesRepository_Factory.create(
                accountRepositoryProvider,
                databaseSavedSearchesDataSourceProvider,
                onlineSavedSearchesDataSourceProvider,
                provideVehicleResearchManagerProvider,
                providesGsonProvider));

    // Left unscoped: each get() creates a new LoginPresenter from the four memoized providers
    // passed here.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            accountRepositoryProvider,
            trackingHelperProvider,
            favoritesRepositoryProvider,
            savedSearchesRepositoryProvider);

    // The module turns the concrete presenter into LoginContract.Presenter. This wrapper is
    // unscoped too, so each request goes through the module method again.
    this.providesLoginPresenterProvider =
        LaCentraleModule_ProvidesLoginPresenterFactory.create(
            builder.laCentraleModule, loginPresenterProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            pinPointHelperProvider,
            providesLoginPresenterProvider,
            trackingHelperProvider);

    // Unscoped. A new CreateAccountPresenter is built from the account repository and the tracking
    // helper on every get().
    this.createAccountPresenterProvider =
        CreateAccountPresenter_Factory.create(
            accountRepositoryProvider, trackingHelperProvider);

    // Module wrapper exposing the presenter as CreateAccountContract.Presenter. It is not cached.
    this.providesCreateAccountPresenterProvider =
        LaCentraleModule_ProvidesCreateAccountPresenterFactory.create(
            builder.laCentraleModule, createAccountPresenterProvider);

    this.createAccountActivityMembersInjector =
        CreateAccountActivity_MembersInjector.create(
            pinPointHelperProvider,
            providesCreateAccountPresenterProvider);

    // Unscoped presenter that takes only the account repository.
    this.forgottenPasswordPresenterProvider =
        ForgottenPasswordPresenter_Factory.create(accountRepositoryProvider);

    // Module wrapper typed as ForgottenPasswordContract.Presenter. It is not cached.
    this.providesForgottenPasswordPresenterProvider =
        LaCentraleModule_ProvidesForgottenPasswordPresenterFactory.create(
            builder.laCentraleModule, forgottenPasswordPresenterProvider);

    this.forgottenPasswordActivityMembersInjector =
        ForgottenPasswordActivity_MembersInjector.create(
            pinPointHelperProvider,
            providesForgottenPasswordPresenterProvider);

    this.image360ActivityMembersInjector =
        Image360Activity_MembersInjector.create(
            pinPointHelperProvider, trackingHelperProvider);

    this.ratingFragmentMembersInjector =
        RatingFragment_MembersInjector.create(
            ratingHelperProvider, trackingHelperProvider);

    // No dependencies. Memoized so that every listing and block fragment sees one shared history
    // of searches.
    this.historicSearchesRepositoryProvider =
        DoubleCheck.provider(HistoricSearchesRepository_Factory.create());

    // Takes eight providers, including the historic searches repository created just above.
    this.criteriaListingFragmentMembersInjector =
        CriteriaListingFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            accountRepositoryProvider,
            historicSearchesRepositoryProvider,
            locationManagerProvider,
            providesRxBusProvider,
            pinPointHelperProvider,
            aTInternetProvider,
            trackingHelperProvider);

    // Needs only the category registry manager and the bus.
    this.subCategoriesListingFragmentMembersInjector =
        SubCategoriesListingFragment_MembersInjector.create(
            provideCategoryRegistryManagerProvider, providesRxBusProvider);

    // Takes the quotation research manager, the quotation criteria DAO, the bus and
    // PinPointHelper.
    this.quotationCriteriaListingFragmentMembersInjector =
        QuotationCriteriaListingFragment_MembersInjector.create(
            provideQuotationResearchManagerProvider,
            provideQuotationCriteriaDaoProvider,
            providesRxBusProvider,
            pinPointHelperProvider);

    // The brand, model and generation answer fragments get the same three providers: the research
    // manager, DataProvider and the account repository.
    this.brandCriteriaAnswerFragmentMembersInjector =
        BrandCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            dataProvider,
            accountRepositoryProvider);

    this.checkListCriteriaAnswerFragmentMembersInjector =
        CheckListCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            locationManagerProvider,
            accountRepositoryProvider);

    // Uses the location API service directly, in addition to LocationManager.
    this.districtPickerCriteriaAnswerFragmentMembersInjector =
        DistrictPickerCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            locationManagerProvider,
            providesLocationApiServiceProvider);

    // Min-max, price-selection and numeric answer fragments each receive only the vehicle research
    // manager.
    this.minMaxCriteriaAnswerFragmentMembersInjector =
        MinMaxCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider);

    this.modelCriteriaAnswerFragmentMembersInjector =
        ModelCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            dataProvider,
            accountRepositoryProvider);

    this.generationCriteriaAnswerFragmentMembersInjector =
        GenerationCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            dataProvider,
            accountRepositoryProvider);

    this.simpleListCriteriaAnswerFragmentMembersInjector =
        SimpleListCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            locationManagerProvider,
            accountRepositoryProvider);

    // Takes eight providers, including the Context, StatTracker and the favorites repository. All
    // of them are created above.
    this.newAnnounceDetailFragmentMembersInjector =
        NewAnnounceDetailFragment_MembersInjector.create(
            locationManagerProvider,
            trackingHelperProvider,
            aTInternetProvider,
            aTInternetTrackingHelperProvider,
            statTrackerProvider,
            provideContextProvider,
            classifiedDetailRepositoryProvider,
            favoritesRepositoryProvider);

    // Needs only the quotation research manager.
    this.quotationSectionedListCriteriaAnswerFragmentMembersInjector =
        QuotationSectionedListCriteriaAnswerFragment_MembersInjector.create(
            provideQuotationResearchManagerProvider);

    // Created here because the quotation simple-list injector just below is its first consumer.
    this.provideQuotationCriteriaAnswerDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideQuotationCriteriaAnswerDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    this.quotationOptionalCriteriaAnswerRequestFactoryProvider =
        QuotationOptionalCriteriaAnswerRequestFactory_Factory.create(
            provideContextProvider);

    // Takes the quotation criteria-answer DAO, the research manager and the unscoped request
    // factory. Each injected fragment therefore gets a fresh request factory.
    this.quotationSimpleListCriteriaAnswerFragmentMembersInjector =
        QuotationSimpleListCriteriaAnswerFragment_MembersInjector.create(
            provideQuotationCriteriaAnswerDaoProvider,
            provideQuotationResearchManagerProvider,
            quotationOptionalCriteriaAnswerRequestFactoryProvider);

    this.priceSelectionCriteriaAnswerFragmentMembersInjector =
        PriceSelectionCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider);

    this.numericCriteriaAnswerFragmentMembersInjector =
        NumericCriteriaAnswerFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider);

    // Unlike the other answer fragments, it also receives the AT tracking helper.
    this.optionCriteriaAnswerFragmentMembersInjector =
        OptionCriteriaAnswerFragment_MembersInjector.create(
            dataProvider,
            provideVehicleResearchManagerProvider,
            aTInternetTrackingHelperProvider,
            accountRepositoryProvider);

    // Takes the quotation category manager and ATInternet.
    this.quotationCategoryViewPagerFragmentMembersInjector =
        QuotationCategoryViewPagerFragment_MembersInjector.create(
            provideQuotationCategoryManagerProvider, aTInternetProvider);

    this.providesPropulseApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesPropulseApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    this.providesProRatingApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesProRatingApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Memoized, so the pro-rating repository inside PropulseRepository is the same one
    // AnnounceListingFragment receives directly.
    this.proRatingRepositoryProvider =
        DoubleCheck.provider(
            ProRatingRepository_Factory.create(providesProRatingApiServiceProvider));

    this.providesShowroomApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesShowroomApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Built from the propulse API, the pro-rating repository and the showroom API. All three are
    // assigned just above.
    this.propulseRepositoryProvider =
        DoubleCheck.provider(
            PropulseRepository_Factory.create(
                providesPropulseApiServiceProvider,
                proRatingRepositoryProvider,
                providesShowroomApiServiceProvider));

    // The last binding set in initialize. initialize2 reads it for the alert helper, which is why
    // the constructor calls the two methods in this order.
    this.providesAlertDataProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAlertDataFactory.create(
                builder.laCentraleModule, provideContextProvider));
  }

  /**
   * Continues the wiring and follows the same rule: each provider is assigned before the create()
   * that takes it. It can also use any field set in initialize, because the constructor runs
   * initialize first.
   */
  private void initialize2(final Builder builder) {

    // Built from the vehicle research manager created in initialize.
    this.providesAlertParameterUrlToVehicleResearchProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAlertParameterUrlToVehicleResearchFactory.create(
                builder.laCentraleModule, provideVehicleResearchManagerProvider));

    // Combines the alert data, the URL-to-research converter and Gson. The listing fragments, the
    // alert views and the alert counter persister all share this one memoized helper.
    this.providesAlertHelperProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAlertHelperFactory.create(
                builder.laCentraleModule,
                providesAlertDataProvider,
                providesAlertParameterUrlToVehicleResearchProvider,
                providesGsonProvider));

    // Unlike the other API services, it receives only the converter factory, not the shared
    // OkHttpClient provider.
    this.providesAlertApiInterfaceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAlertApiInterfaceFactory.create(
                builder.laCentraleModule, gsonConverterFactoryProvider));

    // Memoized alert service that wraps the alert API. Both alert and announce listing fragments
    // use it.
    this.alertServiceProvider =
        DoubleCheck.provider(AlertService_Factory.create(providesAlertApiInterfaceProvider));

    this.providesFabricEventsLoggerProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesFabricEventsLoggerFactory.create(builder.laCentraleModule));

    // Built on the shared user-data Retrofit, like the favorites API service.
    this.providesConsultedApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesConsultedApiServiceFactory.create(
                builder.laCentraleModule, providesUserDataRetrofitProvider));

    // Takes eighteen providers from both init methods. Every one of them must already be assigned,
    // so this block has to come after the consulted API service and the alert bindings above it.
    this.announceListingFragmentMembersInjector =
        AnnounceListingFragment_MembersInjector.create(
            dataProvider,
            provideVehicleResearchManagerProvider,
            propulseRepositoryProvider,
            proRatingRepositoryProvider,
            providesRxBusProvider,
            locationManagerProvider,
            pinPointHelperProvider,
            providesAlertHelperProvider,
            alertServiceProvider,
            providesFabricEventsLoggerProvider,
            trackingHelperProvider,
            statTrackerProvider,
            aTInternetProvider,
            accountRepositoryProvider,
            providesConsultedApiServiceProvider,
            provideContextProvider,
            savedSearchesRepositoryProvider,
            historicSearchesRepositoryProvider);

    // Takes the research manager, the historic searches repository and Gson.
    this.recentSearchBlockFragmentMembersInjector =
        RecentSearchBlockFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            historicSearchesRepositoryProvider,
            providesGsonProvider);

    this.announceSearchFragmentMembersInjector =
        AnnounceSearchFragment_MembersInjector.create(
            provideCategoryRegistryManagerProvider,
            provideVehicleResearchManagerProvider,
            providesRxBusProvider);

    this.sortDialogFragmentMembersInjector =
        SortDialogFragment_MembersInjector.create(
            providesRxBusProvider, locationManagerProvider);

    // Unscoped, so each get() returns a new PreferencesUtils built from the shared Context.
    this.preferencesUtilsProvider =
        PreferencesUtils_Factory.create(provideContextProvider);

    // Receives the unscoped PreferencesUtils provider. Each favorites listing injection therefore
    // gets its own PreferencesUtils.
    this.favoriteListingFragmentMembersInjector =
        FavoriteListingFragment_MembersInjector.create(
            providesRxBusProvider,
            classifiedDetailRepositoryProvider,
            accountRepositoryProvider,
            favoritesRepositoryProvider,
            aTInternetProvider,
            trackingHelperProvider,
            preferencesUtilsProvider);

    this.recentSearchesListingFragmentMembersInjector =
        RecentSearchesListingFragment_MembersInjector.create(
            providesRxBusProvider,
            historicSearchesRepositoryProvider,
            trackingHelperProvider,
            pinPointHelperProvider,
            providesGsonProvider);

    // Reads the saved-searches repository built in initialize, plus the bus, tracking, Gson,
    // PinPointHelper and the account repository.
    this.savedSearchesListingFragmentMembersInjector =
        SavedSearchesListingFragment_MembersInjector.create(
            providesRxBusProvider,
            trackingHelperProvider,
            providesGsonProvider,
            pinPointHelperProvider,
            savedSearchesRepositoryProvider,
            accountRepositoryProvider);

    this.quotationListingFragmentMembersInjector =
        QuotationListingFragment_MembersInjector.create(
            provideQuotationResearchManagerProvider,
            providesRxBusProvider,
            aTInternetProvider,
            trackingHelperProvider);

    // Receives only DataProvider.
    this.historyBlockFragmentMembersInjector =
        HistoryBlockFragment_MembersInjector.create(dataProvider);

    this.favoriteBlockFragmentMembersInjector =
        FavoriteBlockFragment_MembersInjector.create(
            classifiedDetailRepositoryProvider, favoritesRepositoryProvider);

    // Combines the research manager, PinPointHelper, the alert helper, tracking and the alert
    // service.
    this.alertListingFragmentMembersInjector =
        AlertListingFragment_MembersInjector.create(
            provideVehicleResearchManagerProvider,
            pinPointHelperProvider,
            providesAlertHelperProvider,
            trackingHelperProvider,
            alertServiceProvider);

    this.phoneDialogFragmentMembersInjector =
        PhoneDialogFragment_MembersInjector.create(trackingHelperProvider);

    this.criteriaItemViewMembersInjector =
        CriteriaItemView_MembersInjector.create(
            provideVehicleResearchManagerProvider);

    this.quotationCriteriaViewItemMembersInjector =
        QuotationCriteriaViewItem_MembersInjector.create(
            provideQuotationResearchManagerProvider);

    // The history and favorite research item views both get the bus and Gson.
    this.researchHistoryItemViewMembersInjector =
        ResearchHistoryItemView_MembersInjector.create(
            providesRxBusProvider, providesGsonProvider);

    this.announceFavoriteItemViewMembersInjector =
        AnnounceFavoriteItemView_MembersInjector.create(providesRxBusProvider);

    this.researchFavoriteItemViewMembersInjector =
        ResearchFavoriteItemView_MembersInjector.create(
            providesRxBusProvider, providesGsonProvider);

    // The alert item view and badge view share the single memoized alert helper.
    this.alertItemViewMembersInjector =
        AlertItemView_MembersInjector.create(providesAlertHelperProvider);

    this.alertItemBadgeViewMembersInjector =
        AlertItemBadgeView_MembersInjector.create(providesAlertHelperProvider);

    // Receives only the bus.
    this.createAlertDialogMembersInjector =
        CreateAlertDialog_MembersInjector.create(providesRxBusProvider);

    this.saveSearchDialogMembersInjector =
        SaveSearchDialog_MembersInjector.create(
            providesRxBusProvider, trackingHelperProvider);

    // This DAO and the next two are read only by the JSON loading request below.
    this.provideCriteriaSectionDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCriteriaSectionDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    this.provideCriteriaViewParamsDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCriteriaViewParamsDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    this.provideCriteriaAnswerSectionDaoProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideCriteriaAnswerSectionDaoFactory.create(
                builder.laCentraleModule, provideDatabaseHelperProvider));

    // Unscoped, with a no-op members injector. Each get() builds a new request holding the Context
    // and ten DAOs, so a new InitIntentService injection gets a new request.
    this.loadJsonDataRequestProvider =
        LoadJsonDataRequest_Factory.create(
            MembersInjectors.noOp(),
            provideContextProvider,
            provideCategoryDaoProvider,
            provideTypeCategoryDaoProvider,
            provideCriteriaDaoProvider,
            provideCriteriaAnswerDaoProvider,
            provideCriteriaSectionDaoProvider,
            provideCriteriaViewParamsDaoProvider,
            provideCriteriaAnswerSectionDaoProvider,
            provideQuotationCriteriaDaoProvider,
            provideQuotationCriteriaAnswerDaoProvider,
            provideQuotationCategoryDaoProvider);

    // Also unscoped. It pulls the memoized managers and DAOs, so a new request still works on the
    // same shared manager instances.
    this.loadManagersRequestProvider =
        LoadManagersRequest_Factory.create(
            MembersInjectors.noOp(),
            provideCategoryDaoProvider,
            provideTypeCategoryDaoProvider,
            provideCriteriaDaoProvider,
            provideCategoryRegistryManagerProvider,
            provideVehicleResearchManagerProvider,
            provideQuotationCategoryManagerProvider,
            provideQuotationResearchManagerProvider,
            provideQuotationCategoryDaoProvider,
            provideQuotationCriteriaDaoProvider);

    // Assigned only after both loading requests and PreferencesUtils exist.
    this.initIntentServiceMembersInjector =
        InitIntentService_MembersInjector.create(
            preferencesUtilsProvider,
            loadJsonDataRequestProvider,
            loadManagersRequestProvider,
            providesRxBusProvider);

    // Takes PinPointHelper, the alert helper and the Context. It must follow the alert helper,
    // which is created at the top of this method.
    this.provideAlertCounterPersisterProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvideAlertCounterPersisterFactory.create(
                builder.laCentraleModule,
                pinPointHelperProvider,
                providesAlertHelperProvider,
                provideContextProvider));

    // Takes the persister just above and Gson.
    this.pushListenerServiceMembersInjector =
        PushListenerService_MembersInjector.create(
            provideAlertCounterPersisterProvider, providesGsonProvider);

    // The account-announce API and stats API services share the client and converter. Both must
    // precede the repository below.
    this.providesAccountAnnounceApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAccountAnnounceApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    this.providesAccountAnnounceStatsApiServiceProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAccountAnnounceStatsApiServiceFactory.create(
                builder.laCentraleModule,
                provideOkHttpClientBuilderProvider,
                gsonConverterFactoryProvider));

    // Takes both announce services, the token source and the account repository. The two view
    // models below share this single memoized repository.
    this.providesAccountAnnounceRepositoryProvider =
        DoubleCheck.provider(
            LaCentraleModule_ProvidesAccountAnnounceRepositoryFactory.create(
                builder.laCentraleModule,
                providesAccountAnnounceApiServiceProvider,
                providesAccountAnnounceStatsApiServiceProvider,
                providesTokenDataSourceProvider,
                accountRepositoryProvider));

    // The account and account-stats view models get the same repository instance.
    this.accountViewModelMembersInjector =
        AccountViewModel_MembersInjector.create(
            providesAccountAnnounceRepositoryProvider);

    this.accountStatsViewModelMembersInjector =
        AccountStatsViewModel_MembersInjector.create(
            providesAccountAnnounceRepositoryProvider);

    // Receives the token source and the tracking helper.
    this.accountAnnounceItemViewMembersInjector =
        AccountAnnounceItemView_MembersInjector.create(
            providesTokenDataSourceProvider, trackingHelperProvider);

    // The last assignment. After it returns, every field declared above has been set.
    this.accountAnnounceFragmentViewMembersInjector =
        AccountAnnounceFragmentView_MembersInjector.create(trackingHelperProvider);
  }

  @Override
  public void inject(PushListenerService pushListenerService) {
    // Sets the @Inject members of the given service from this component's providers. Callers must
    // inject before reading those members; injecting again sets them again, to the same instances
    // for memoized bindings.
    pushListenerServiceMembersInjector.injectMembers(pushListenerService);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Injects only the PinPointHelper into a BaseActivity.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(NavigationActivity navigationActivity) {
    navigationActivityMembersInjector.injectMembers(navigationActivity);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    aboutActivityMembersInjector.injectMembers(aboutActivity);
  }

  @Override
  public void inject(AnnounceDetailActivity announceDetailActivity) {
    announceDetailActivityMembersInjector.injectMembers(announceDetailActivity);
  }

  @Override
  public void inject(DatabaseHelper databaseHelper) {
    // The no-op injector leaves the DatabaseHelper unchanged; none of its fields is set here.
    MembersInjectors.<DatabaseHelper>noOp().injectMembers(databaseHelper);
  }

  @Override
  public void inject(QuotationDetailActivity quotationDetailActivity) {
    // Fills the activity with the eight providers wired in initialize. Among them, the quotation
    // managers and the DAO are memoized and shared with other screens.
    quotationDetailActivityMembersInjector.injectMembers(quotationDetailActivity);
  }

  @Override
  public void inject(CriteriaAnswersActivity criteriaAnswersActivity) {
    criteriaAnswersActivityMembersInjector.injectMembers(criteriaAnswersActivity);
  }

  @Override
  public void inject(QuotationCriteriaAnswerActivity quotationCriteriaAnswerActivity) {
    quotationCriteriaAnswerActivityMembersInjector.injectMembers(quotationCriteriaAnswerActivity);
  }

  @Override
  public void inject(HistoryActivity historyActivity) {
    historyActivityMembersInjector.injectMembers(historyActivity);
  }

  @Override
  public void inject(AnnounceSearchActivity announceSearchActivity) {
    announceSearchActivityMembersInjector.injectMembers(announceSearchActivity);
  }

  @Override
  public void inject(InitIntentService initIntentService) {
    // Fills the service with PreferencesUtils, the two loading requests and the bus. Only the bus
    // is shared; the other three are new per call.
    initIntentServiceMembersInjector.injectMembers(initIntentService);
  }

  @Override
  public void inject(AccountViewModel accountViewModel) {
    accountViewModelMembersInjector.injectMembers(accountViewModel);
  }

  @Override
  public void inject(AccountStatsViewModel accountStatsViewModel) {
    accountStatsViewModelMembersInjector.injectMembers(accountStatsViewModel);
  }

  @Override
  public void inject(SplashscreenActivity splashscreenActivity) {
    // Fills the splash screen with the managers, repositories and DAOs. Any of them that is
    // memoized is the same object later screens receive.
    splashscreenActivityMembersInjector.injectMembers(splashscreenActivity);
  }

  @Override
  public void inject(TechnicalActivity technicalActivity) {
    technicalActivityMembersInjector.injectMembers(technicalActivity);
  }

  @Override
  public void inject(MailActivity mailActivity) {
    mailActivityMembersInjector.injectMembers(mailActivity);
  }

  @Override
  public void inject(PriceEvolActivity priceEvolActivity) {
    priceEvolActivityMembersInjector.injectMembers(priceEvolActivity);
  }

  @Override
  public void inject(BigImageActivity bigImageActivity) {
    bigImageActivityMembersInjector.injectMembers(bigImageActivity);
  }

  @Override
  public void inject(ShowCaseDetailsActivity showCaseDetailsActivity) {
    showCaseDetailsActivityMembersInjector.injectMembers(showCaseDetailsActivity);
  }

  @Override
  public void inject(AnnounceVersionFilterActivity announceVersionFilterActivity) {
    announceVersionFilterActivityMembersInjector.injectMembers(announceVersionFilterActivity);
  }

  @Override
  public void inject(GoogleMapActivity googleMapActivity) {
    googleMapActivityMembersInjector.injectMembers(googleMapActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Each call gets a newly built presenter, because the presenter providers are unscoped.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(CreateAccountActivity createAccountActivity) {
    createAccountActivityMembersInjector.injectMembers(createAccountActivity);
  }

  @Override
  public void inject(ForgottenPasswordActivity forgottenPasswordActivity) {
    forgottenPasswordActivityMembersInjector.injectMembers(forgottenPasswordActivity);
  }

  @Override
  public void inject(Image360Activity image360Activity) {
    image360ActivityMembersInjector.injectMembers(image360Activity);
  }

  @Override
  public void inject(RatingFragment ratingFragment) {
    ratingFragmentMembersInjector.injectMembers(ratingFragment);
  }

  @Override
  public void inject(CriteriaListingFragment fragment) {
    criteriaListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SubCategoriesListingFragment fragment) {
    subCategoriesListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuotationCriteriaListingFragment fragment) {
    quotationCriteriaListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BrandCriteriaAnswerFragment fragment) {
    brandCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CheckListCriteriaAnswerFragment fragment) {
    checkListCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DistrictPickerCriteriaAnswerFragment fragment) {
    districtPickerCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MinMaxCriteriaAnswerFragment fragment) {
    minMaxCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ModelCriteriaAnswerFragment fragment) {
    modelCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GenerationCriteriaAnswerFragment fragment) {
    generationCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SimpleListCriteriaAnswerFragment fragment) {
    simpleListCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewAnnounceDetailFragment fragment) {
    newAnnounceDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuotationSectionedListCriteriaAnswerFragment fragment) {
    quotationSectionedListCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuotationSimpleListCriteriaAnswerFragment fragment) {
    quotationSimpleListCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PriceSelectionCriteriaAnswerFragment fragment) {
    priceSelectionCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NumericCriteriaAnswerFragment fragment) {
    numericCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OptionCriteriaAnswerFragment fragment) {
    optionCriteriaAnswerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuotationCategoryViewPagerFragment quotationCategoryViewPagerFragment) {
    quotationCategoryViewPagerFragmentMembersInjector.injectMembers(
        quotationCategoryViewPagerFragment);
  }

  @Override
  public void inject(AnnounceListingFragment fragment) {
    // Fills the fragment with eighteen dependencies. Each call builds nothing new for memoized
    // bindings and returns the shared ones.
    announceListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AlertListingFragment fragment) {
    alertListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecentSearchBlockFragment fragment) {
    recentSearchBlockFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FavoriteBlockFragment fragment) {
    favoriteBlockFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhoneDialogFragment phoneDialogFragment) {
    phoneDialogFragmentMembersInjector.injectMembers(phoneDialogFragment);
  }

  @Override
  public void inject(AnnounceSearchFragment fragment) {
    announceSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SortDialogFragment fragment) {
    sortDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FavoriteListingFragment fragment) {
    favoriteListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecentSearchesListingFragment fragment) {
    recentSearchesListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SavedSearchesListingFragment fragment) {
    savedSearchesListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuotationListingFragment fragment) {
    quotationListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HistoryBlockFragment fragment) {
    historyBlockFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CriteriaItemView view) {
    criteriaItemViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(QuotationCriteriaViewItem view) {
    quotationCriteriaViewItemMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(ResearchHistoryItemView tile) {
    researchHistoryItemViewMembersInjector.injectMembers(tile);
  }

  @Override
  public void inject(AnnounceFavoriteItemView tile) {
    announceFavoriteItemViewMembersInjector.injectMembers(tile);
  }

  @Override
  public void inject(ResearchFavoriteItemView tile) {
    researchFavoriteItemViewMembersInjector.injectMembers(tile);
  }

  @Override
  public void inject(AccountAnnounceItemView accountAnnounceItemView) {
    accountAnnounceItemViewMembersInjector.injectMembers(accountAnnounceItemView);
  }

  @Override
  public void inject(AccountAnnounceFragmentView accountAnnounceFragmentView) {
    accountAnnounceFragmentViewMembersInjector.injectMembers(accountAnnounceFragmentView);
  }

  @Override
  public void inject(AlertItemView alertItemView) {
    alertItemViewMembersInjector.injectMembers(alertItemView);
  }

  @Override
  public void inject(AlertItemBadgeView alertItemBadgeView) {
    alertItemBadgeViewMembersInjector.injectMembers(alertItemBadgeView);
  }

  @Override
  public void inject(RatingSellerDetailView ratingSellerDetailView) {
    // The no-op injector leaves the view unchanged; no field of it is set here.
    MembersInjectors.<RatingSellerDetailView>noOp().injectMembers(ratingSellerDetailView);
  }

  @Override
  public void inject(CreateAlertDialog createAlertDialog) {
    createAlertDialogMembersInjector.injectMembers(createAlertDialog);
  }

  @Override
  public void inject(SaveSearchDialog saveSearchDialog) {
    saveSearchDialogMembersInjector.injectMembers(saveSearchDialog);
  }

  @Override
  public Context getApplicationContext() {
    // Returns the memoized Context: the same object every Context-taking binding in the graph
    // received.
    return provideContextProvider.get();
  }

  @Override
  public RatingHelper getRatingHelper() {
    // Returns the shared RatingHelper. The first call, from here or from an injection, creates it.
    return ratingHelperProvider.get();
  }

  @Override
  public DatabaseHelper getDatabaseHelper() {
    // Returns the shared database helper behind every DAO. The first call creates it through the
    // module.
    return provideDatabaseHelperProvider.get();
  }

  @Override
  public ATInternet getATInternet() {
    // Returns the shared ATInternet. Creating it also creates the action handler, the AT tracker
    // and the scheduler, if they do not exist yet.
    return aTInternetProvider.get();
  }

  @Override
  public TrackingHelper getTrackingHelper() {
    // Returns the shared TrackingHelper, the same one injected into screens.
    return trackingHelperProvider.get();
  }

  @Override
  public StatTracker getStatTracker() {
    // Returns the shared StatTracker. A first call also creates the stats service, the account
    // repository and the location manager, if they do not exist yet.
    return statTrackerProvider.get();
  }

  /**
   * Collects the single module the graph needs. It is reachable only through the component's
   * builder().
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called. build() reads it.
     */
    private LaCentraleModule laCentraleModule;

    /**
     * Private, so instances come only from the component's builder().
     */
    private Builder() {}

    public LaCentraleComponent build() {
      // A missing module fails here, e.g.
      // "fr.evviro.lacentrale.core.inject.module.LaCentraleModule must be set". This check
      // only triggers when the setter was never called, because the setter already rejects null.
      if (laCentraleModule == null) {
        throw new IllegalStateException(
            LaCentraleModule.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the constructor, which reads only its module field. A new component
      // with fresh memoized bindings is created on each build().
      return new DaggerLaCentraleComponent(this);
    }

    public Builder laCentraleModule(LaCentraleModule laCentraleModule) {
      // Preconditions.checkNotNull throws NullPointerException for null. A later call replaces an
      // earlier module, and the last one set is used.
      this.laCentraleModule = Preconditions.checkNotNull(laCentraleModule);
      return this;
    }
  }
}
