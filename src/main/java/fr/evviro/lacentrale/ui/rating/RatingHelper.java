package fr.evviro.lacentrale.ui.rating;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decides when the "rate the app" prompt shows on the home screen. It shows on the fifth visit of
 * the home screen, and again five visits after each time it was closed with its cross or the back
 * button. Once the user answered it (satisfied or not) or chose not to see it again, it never
 * shows again. The state is kept in the app's preferences.
 */
@Singleton
public class RatingHelper {

    static final int VISITS_BEFORE_PROMPT = 5;

    private static final String PREFERENCES_NAME = "rating";
    private static final String KEY_VISITS = "visits";
    private static final String KEY_DONE = "done";
    private static final String FRAGMENT_TAG = "rating";

    private final SharedPreferences preferences;

    /**
     * Where the prompt was last shown, for onBackPressed. Weak, so a finished screen is not kept.
     */
    private WeakReference<FragmentManager> shownIn = new WeakReference<>(null);

    @Inject
    public RatingHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Counts one visit and shows the prompt in the container when it is due. A prompt already in
     * the container (e.g. after a rotation) stays and counts no visit.
     */
    public void showRateDialogIfNeeded(FragmentManager fragmentManager, @IdRes int containerId) {
        if (isDone()) {
            return;
        }
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) instanceof RatingFragment) {
            shownIn = new WeakReference<>(fragmentManager);
            return;
        }
        int visits = preferences.getInt(KEY_VISITS, 0) + 1;
        if (visits < VISITS_BEFORE_PROMPT || fragmentManager.isStateSaved()) {
            preferences.edit().putInt(KEY_VISITS, visits).apply();
            return;
        }
        // The count starts again, so a prompt closed without an answer comes back later.
        preferences.edit().putInt(KEY_VISITS, 0).apply();
        fragmentManager.beginTransaction()
                .replace(containerId, new RatingFragment(), FRAGMENT_TAG)
                .commit();
        shownIn = new WeakReference<>(fragmentManager);
    }

    /**
     * Closes the prompt when it is showing. Returns whether it did, in which case the back press is
     * used up.
     */
    public boolean onBackPressed() {
        FragmentManager fragmentManager = shownIn.get();
        if (fragmentManager == null || !isShowing(fragmentManager)) {
            return false;
        }
        dismissRateDialog(fragmentManager);
        return true;
    }

    public void dismissRateDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && !fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        shownIn = new WeakReference<>(null);
    }

    /**
     * Called when the user answered the prompt or asked not to see it again: it never shows again.
     */
    void setDone() {
        preferences.edit().putBoolean(KEY_DONE, true).apply();
    }

    boolean isDone() {
        return preferences.getBoolean(KEY_DONE, false);
    }

    private boolean isShowing(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }
}
