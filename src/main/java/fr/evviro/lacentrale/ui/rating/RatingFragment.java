package fr.evviro.lacentrale.ui.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.BaseFragment;

import javax.inject.Inject;

/**
 * The "rate the app" prompt, shown in a container of the home screen. "Oui" opens the app's page in
 * the store, "Non" thanks the user, "Ne plus afficher" declines; after any of these it never shows
 * again. The cross only closes it. Each choice is tracked, and the host (a RatingCallback) removes
 * the prompt.
 */
public class RatingFragment extends BaseFragment {

    /**
     * Implemented by the host activity, which removes the prompt when asked.
     */
    public interface RatingCallback {
        void onClose();
    }

    private static final String STORE_URI = "market://details?id=";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    @Inject
    RatingHelper ratingHelper;

    @Inject
    TrackingHelper trackingHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaCentraleApplication.GRAPH.inject(this);
        // Tracked once per showing, not again when the screen is recreated.
        if (savedInstanceState == null) {
            trackingHelper.trackRatingDisplay();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.rating_satisfied).setOnClickListener(v -> onSatisfiedClick());
        view.findViewById(R.id.rating_dissatisfied).setOnClickListener(v -> onDissatisfiedClick());
        view.findViewById(R.id.rating_dont_display).setOnClickListener(v -> onDontDisplayClick());
        view.findViewById(R.id.rating_close).setOnClickListener(v -> onCloseClick());
    }

    private void onSatisfiedClick() {
        trackingHelper.trackRatingSatisfiedClick();
        ratingHelper.setDone();
        openStorePage();
        close();
    }

    private void onDissatisfiedClick() {
        trackingHelper.trackRatingDissatisfiedClick();
        ratingHelper.setDone();
        Toast.makeText(requireContext(), R.string.rating_thanks, Toast.LENGTH_SHORT).show();
        close();
    }

    private void onDontDisplayClick() {
        trackingHelper.trackRatingDontDisplayClick();
        ratingHelper.setDone();
        close();
    }

    private void onCloseClick() {
        trackingHelper.trackRatingCloseClick();
        close();
    }

    /**
     * The store app when there is one, else the store's web page.
     */
    private void openStorePage() {
        String packageName = requireContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URI + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName)));
            } catch (ActivityNotFoundException ignored) {
                // Nothing can show the page; the answer is kept all the same.
            }
        }
    }

    private void close() {
        if (getActivity() instanceof RatingCallback) {
            ((RatingCallback) getActivity()).onClose();
        } else {
            ratingHelper.dismissRateDialog(requireFragmentManager());
        }
    }
}
