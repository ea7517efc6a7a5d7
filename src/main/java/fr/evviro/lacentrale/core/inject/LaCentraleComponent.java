/*
 * Declares the Dagger component that builds the application's object graph from LaCentraleModule
 * and hands it to Android classes that the framework, not Dagger, instantiates. Two kinds of
 * methods work together: provision methods with no arguments return a ready object from the graph,
 * while each single-argument void inject method takes an already created instance and fills its
 * @Inject fields and methods. Dagger generates the implementation at compile time, so every
 * dependency these members reach must be bound in the module or by an @Inject constructor, or the
 * build fails.
 */
package fr.evviro.lacentrale.core.inject;

import amazonawsmobile.PushListenerService;

import android.content.Context;

import dagger.Component;

import fr.evviro.lacentrale.core.inject.module.LaCentraleModule;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.service.init.InitIntentService;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.about.AboutActivity;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceFragmentView;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceItemView;
import fr.evviro.lacentrale.ui.account.create.CreateAccountActivity;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordActivity;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.alerts.AlertItemBadgeView;
import fr.evviro.lacentrale.ui.alerts.AlertItemView;
import fr.evviro.lacentrale.ui.alerts.AlertListingFragment;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.answers.type.BrandCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.GenerationCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.MinMaxCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.NumericCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.OptionCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.PriceSelectionCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.SimpleListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.bigimage.BigImageActivity;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity;
import fr.evviro.lacentrale.ui.announce.detail.NewAnnounceDetailFragment;
import fr.evviro.lacentrale.ui.announce.detail.PhoneDialogFragment;
import fr.evviro.lacentrale.ui.announce.detail.view.RatingSellerDetailView;
import fr.evviro.lacentrale.ui.announce.filter.AnnounceVersionFilterActivity;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingFragment;
import fr.evviro.lacentrale.ui.announce.listing.CreateAlertDialog;
import fr.evviro.lacentrale.ui.announce.listing.SaveSearchDialog;
import fr.evviro.lacentrale.ui.announce.mail.MailActivity;
import fr.evviro.lacentrale.ui.announce.map.GoogleMapActivity;
import fr.evviro.lacentrale.ui.announce.saphir.PriceEvolActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.announce.search.blocks.FavoriteBlockFragment;
import fr.evviro.lacentrale.ui.announce.search.blocks.RecentSearchBlockFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.AnnounceSearchFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.CriteriaItemView;
import fr.evviro.lacentrale.ui.announce.showCases.ShowCaseDetailsActivity;
import fr.evviro.lacentrale.ui.announce.threesixty.Image360Activity;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.core.sort.SortDialogFragment;
import fr.evviro.lacentrale.ui.favorite.listing.FavoriteListingFragment;
import fr.evviro.lacentrale.ui.favorite.listing.view.AnnounceFavoriteItemView;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity;
import fr.evviro.lacentrale.ui.history.home.blocks.HistoryBlockFragment;
import fr.evviro.lacentrale.ui.history.listing.recent.RecentSearchesListingFragment;
import fr.evviro.lacentrale.ui.history.listing.saved.SavedSearchesListingFragment;
import fr.evviro.lacentrale.ui.history.listing.view.ResearchFavoriteItemView;
import fr.evviro.lacentrale.ui.history.listing.view.ResearchHistoryItemView;
import fr.evviro.lacentrale.ui.quotation.answers.QuotationCriteriaAnswerActivity;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSectionedListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSimpleListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.listing.QuotationListingFragment;
import fr.evviro.lacentrale.ui.quotation.search.QuotationCategoryViewPagerFragment;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragment;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaViewItem;
import fr.evviro.lacentrale.ui.rating.RatingFragment;
import fr.evviro.lacentrale.ui.rating.RatingHelper;
import fr.evviro.lacentrale.ui.splashscreen.SplashscreenActivity;
import fr.evviro.lacentrale.ui.technical.TechnicalActivity;
import fr.evviro.lacentrale.viewmodel.AccountStatsViewModel;
import fr.evviro.lacentrale.viewmodel.AccountViewModel;

import javax.inject.Singleton;

@Singleton
@Component(modules = {LaCentraleModule.class})
public interface LaCentraleComponent {

    // Provision methods let code outside the injected classes pull objects straight from the
    // graph; each returns whatever the module or scope supplies, so a @Singleton-scoped type comes
    // back as the same object on every call to the same component.
    Context getApplicationContext();
    DatabaseHelper getDatabaseHelper();
    TrackingHelper getTrackingHelper();
    ATInternet getATInternet();
    StatTracker getStatTracker();
    RatingHelper getRatingHelper();

    // Members injection leaves the passed object's constructor alone and only assigns its @Inject
    // members, so a DatabaseHelper built elsewhere can still receive dependencies; nothing here
    // ties the object passed in to the one getDatabaseHelper returns.
    void inject(DatabaseHelper databaseHelper);

    // Each inject call has to run before the passed object reads any injected field, since those
    // fields keep their default null until the call returns.
    void inject(SplashscreenActivity splashscreenActivity);
    void inject(InitIntentService initIntentService);

    // Push notifications
    void inject(PushListenerService pushListenerService);

    // Technical
    void inject(TechnicalActivity technicalActivity);

    // Rating
    void inject(RatingFragment ratingFragment);

    // View models
    void inject(AccountStatsViewModel accountStatsViewModel);
    // As with the screens, a view model passed here gets only its own @Inject members set; objects
    // it builds internally receive nothing unless they are passed to the component too.
    void inject(AccountViewModel accountViewModel);

    // Activity
    void inject(BaseActivity baseActivity);
    // Dagger picks the overload by the argument's static type and injects only the members
    // declared on that type and its superclasses, so a NavigationActivity passed through a
    // BaseActivity reference would get just BaseActivity's fields; a subclass with its own @Inject
    // members needs its own method like this one.
    void inject(NavigationActivity navigationActivity);
    void inject(AboutActivity aboutActivity);

    // Account
    void inject(ForgottenPasswordActivity forgottenPasswordActivity);
    void inject(LoginActivity loginActivity);
    void inject(CreateAccountActivity createAccountActivity);
    // Custom views are listed beside activities and fragments because the framework inflates them
    // as well, so their @Inject fields are filled only when code hands the view to its inject
    // method.
    void inject(AccountAnnounceFragmentView view);
    void inject(AccountAnnounceItemView view);

    // Favorite
    void inject(FavoriteListingFragment fragment);
    void inject(AnnounceFavoriteItemView fragment);

    // Quotations
    void inject(QuotationCriteriaAnswerActivity quotationCriteriaAnswerActivity);
    void inject(QuotationSectionedListCriteriaAnswerFragment quotationSectionedListCriteriaAnswerFragment);
    void inject(QuotationSimpleListCriteriaAnswerFragment quotationSimpleListCriteriaAnswerFragment);
    void inject(QuotationDetailActivity quotationDetailActivity);
    void inject(QuotationListingFragment quotationListingFragment);
    void inject(QuotationCategoryViewPagerFragment quotationCategoryViewPagerFragment);
    void inject(QuotationCriteriaListingFragment quotationCriteriaListingFragment);
    void inject(QuotationCriteriaViewItem quotationCriteriaViewItem);

    // Alerts
    void inject(AlertListingFragment fragment);
    void inject(AlertItemView alertItemView);
    void inject(AlertItemBadgeView alertItemBadgeView);

    // Announce
    // Announce > Criterias
    void inject(CheckListCriteriaAnswerFragment checkListCriteriaAnswerFragment);
    // Adding a new screen or view class with @Inject fields means declaring a matching method
    // here; without it, an inject call with that type either resolves to a supertype overload and
    // leaves the subclass fields null, or fails to compile.
    void inject(SimpleListCriteriaAnswerFragment simpleListCriteriaAnswerFragment);
    void inject(OptionCriteriaAnswerFragment optionCriteriaAnswerFragment);
    void inject(MinMaxCriteriaAnswerFragment minMaxCriteriaAnswerFragment);
    void inject(BrandCriteriaAnswerFragment brandCriteriaAnswerFragment);
    void inject(ModelCriteriaAnswerFragment modelCriteriaAnswerFragment);
    void inject(NumericCriteriaAnswerFragment numericCriteriaAnswerFragment);
    void inject(GenerationCriteriaAnswerFragment generationCriteriaAnswerFragment);
    void inject(PriceSelectionCriteriaAnswerFragment priceSelectionCriteriaAnswerFragment);
    void inject(DistrictPickerCriteriaAnswerFragment districtPickerCriteriaAnswerFragment);
    void inject(CriteriaAnswersActivity criteriaAnswersActivity);
    // Announce > Show cases and criteria items
    void inject(ShowCaseDetailsActivity criteriaAnswersActivity);
    void inject(CriteriaItemView criteriaItemView);
    // Announce > Criterias listing
    void inject(CriteriaListingFragment criteriaListingFragment);
    void inject(SubCategoriesListingFragment criteriaListingFragment);
    // Announce > Search
    void inject(AnnounceSearchFragment announceSearchFragment);
    void inject(AnnounceSearchActivity announceSearchActivity);
    // Announce > BlocksViews
    void inject(RecentSearchBlockFragment recentSearchBlockFragment);
    void inject(FavoriteBlockFragment favoriteBlockFragment);
    // Announce > Detail
    void inject(AnnounceDetailActivity announceDetailActivity);
    void inject(GoogleMapActivity googleMapActivity);
    void inject(MailActivity mailActivity);
    void inject(PhoneDialogFragment phoneDialogFragment);
    void inject(NewAnnounceDetailFragment newAnnounceDetailFragment);
    // Announce > filter for version
    void inject(AnnounceVersionFilterActivity announceVersionFilterActivity);
    // Announce > Listing
    void inject(AnnounceListingFragment announceListingFragment);
    // Dialog fragments follow the same rule as other fragments: the dialog instance must be passed
    // here before its injected fields are used.
    void inject(SaveSearchDialog dialogFragment);
    // Rating views
    void inject(RatingSellerDetailView ratingTextView);


    // Saphir
    void inject(PriceEvolActivity fragment);

    // Zoom image view
    void inject(BigImageActivity zoomImageActivity);
    // Display 360 view
    void inject(Image360Activity image360Activity);
    // SortDialogFragment
    void inject(SortDialogFragment filterDialog);

    void inject(CreateAlertDialog createAlertDialog);

    // History
    void inject(HistoryActivity historyActivity);
    // Objects injected here share singletons with the other screens only when they are injected
    // from the same component instance, since scoping is per component.
    void inject(HistoryBlockFragment historyBlockFragment);
    void inject(RecentSearchesListingFragment recentSearchesListingFragment);
    void inject(SavedSearchesListingFragment savedSearchesListingFragment);
    void inject(ResearchFavoriteItemView researchFavoriteItemView);
    // Java rejects two inject methods with the same parameter type, so each class can appear only
    // once in this list.
    void inject(ResearchHistoryItemView researchHistoryItemView);

}
