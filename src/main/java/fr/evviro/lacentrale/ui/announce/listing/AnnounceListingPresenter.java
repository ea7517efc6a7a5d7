/*
 * Turns user actions on the announce listing into view navigation plus tracking calls. Each
 * handler reports the action through trackingHelper and, in several cases, through statTracker
 * tagged with the eventCorrelationId given at construction. It then tells the view what to show.
 * All fields are final and set once, so each result depends only on the call's arguments and those
 * fields.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.parcelable.ParcelableSet;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.lacentrale.core.announce.ProRating;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.service.propulse.Propulse;
import fr.evviro.lacentrale.service.request.response.BoostVoResponse;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnnounceListingPresenter implements AnnounceListingContract.UserActionsListener {
    private final AnnounceListingContract.View view;
    /**
     * Passed with every statTracker event this presenter sends, so events from one listing carry
     * the same id.
     */
    private final String eventCorrelationId;
    private final StatTracker statTracker;
    private final TrackingHelper trackingHelper;

    public AnnounceListingPresenter(
        AnnounceListingContract.View view,
        String eventCorrelationId,
        StatTracker statTracker,
        TrackingHelper trackingHelper
    ) {
        this.view = view;
        this.eventCorrelationId = eventCorrelationId;
        this.statTracker = statTracker;
        this.trackingHelper = trackingHelper;
    }

    @Override
    public void retryLoadPage() {
        view.removeErrorFooter();
    }

    @Override
    public void openAnnounce(VehicleSearchSummary announceSummary) {
        view.showAnnounceDetails(announceSummary);
    }

    @Override
    public void openBoostVoShowcase(BoostVoResponse boostVoResponse) {
        // Needs at least one hit in the response: only the first hit is read, and get(0) on an
        // empty hit list throws before anything is tracked or shown.
        trackingHelper.trackClickShowcaseBoostVo(boostVoResponse.getHits().get(0).getItem().getCustomerReference());
        statTracker.trackBoostVoShowroomClicked(boostVoResponse, eventCorrelationId);
        // The showcase address is a fixed prefix followed by the first hit's customer reference,
        // so a reference of 123 makes the path end with /123.
        view.showProShowcase("https://showroom.autolisting.example/" + boostVoResponse.getHits().get(0).getItem().getCustomerReference());
    }

    @Override
    public void openBoostVoAnnounce(BoostVoResponse boostVoResponse) {
        trackingHelper.trackClickBoostVo(
                boostVoResponse.getHits().get(0).getItem().getReference(),
                boostVoResponse.getHits().get(0).getItem().getCustomerReference()
        );
        statTracker.trackBoostVoAnnounceClicked(boostVoResponse, eventCorrelationId);
        String annId = boostVoResponse.getHits().get(0).getItem().getReference();
        // The view takes a list of announce ids, so the single first-hit reference is wrapped in a
        // one-element list.
        ArrayList<String> boostvoIds = new ArrayList<>();
        boostvoIds.add(annId);
        view.showBoostVoAnnounce(boostvoIds);
    }

    @Override
    public void openGaragescore(@NotNull String customerReference, @NotNull ProRating proRating) {
        // Stars and count are sent as text; for example, 4.5f becomes "4.5" and 12 becomes "12".
        trackingHelper.trackGarageScoreBoostVO(Float.toString(proRating.getStars()), Integer.toString(proRating.getCount()));
        view.showGaragescore(proRating.getUrl());
    }

    @Override
    public void openGaragescore(@NotNull Propulse propulse) {
        ProRating proRating = propulse.getProRating();
        // With no rating there is no page to open, so the whole action is skipped, tracking
        // included.
        if (proRating != null) {
            trackingHelper.trackGarageScorePropulse(
                    propulse.getCustomerReference(),
                    Float.toString(proRating.getStars()),
                    Integer.toString(proRating.getCount())
            );
            statTracker.trackPropulseClicked(propulse, eventCorrelationId);
            view.showGaragescore(proRating.getUrl());
        }
    }

    @Override
    public void openPropulseShowcase(@NotNull Propulse propulse) {
        trackingHelper.trackPropulseClick(propulse);
        statTracker.trackPropulseClicked(propulse, eventCorrelationId);
        view.showProShowcase("https://showroom.autolisting.example/" + propulse.getCustomerReference());
    }

    @Override
    public void trackPropulseImpression(@NotNull Propulse propulse) {
        trackingHelper.trackPropulseImpression(propulse);
        statTracker.trackPropulseDisplay(propulse, eventCorrelationId);
    }

    @Override
    public void trackNoPropulse(VehicleResearch vehicleResearch) {
        // Collects the answer values of every brand-search criterion. For example, brand answers A
        // and B give [A, B] and lead to one trackNoPropulse call; their order follows the set's
        // iteration order.
        List<String> noPropulseCustomerReferences = new ArrayList<>();
        for (Criteria criteria : vehicleResearch.getCriterias()) {
            if (Criteria.ViewType.brandSearch.equals(criteria.getViewType())){
                ParcelableSet<CriteriaAnswer> answers = vehicleResearch.getCriteriaAnswers(criteria);
                // Guards against both a null result and an empty set, so criteria without answers
                // add nothing.
                if (answers != null && answers.size() > 0) {
                    for(CriteriaAnswer answer : answers) {
                        noPropulseCustomerReferences.add(answer.getValue());
                    }
                }
            }
        }
        // If no brand answer was found, no event is sent at all.
        if (!noPropulseCustomerReferences.isEmpty()) {
            statTracker.trackNoPropulse(eventCorrelationId, noPropulseCustomerReferences);
        }
    }
}
