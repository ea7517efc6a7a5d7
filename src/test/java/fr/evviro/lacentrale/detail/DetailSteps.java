package fr.evviro.lacentrale.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;

import static fr.evviro.lacentrale.account.Steps.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps the detail and contact tests share: open an announce as the listing does, tap, read what was started. */
final class DetailSteps {

    private static android.app.Application launched;

    private DetailSteps() {
    }

    /** The detail of one announce, opened through the intent the listing builds, once it has loaded. */
    static Activity openDetail(String category, String reference) {
        AppHost.ensureServer();
        if (launched != RuntimeEnvironment.getApplication()) {
            // Each test has a new application (a new install): the app starts first, as the OS starts it.
            launched = RuntimeEnvironment.getApplication();
            AppHost.launch(null);
            while (shadowOf(launched).getNextStartedActivity() != null) {
                // the screens the start opened are behind us
            }
        }
        Intent intent = Intents.createAnnounceDetail(RuntimeEnvironment.getApplication(), 0, category,
                new ArrayList<>(Collections.singletonList(reference)), ATInternet.From.SEARCH);
        Activity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.details).isShown());
        return detail;
    }

    static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Taps the view showing the text (or the nearest parent listening to taps). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No view shows " + text + " in " + AppHost.describe(activity));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent of the screen the last tap started. */
    static Intent started() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen an intent of the app names, as the OS would. */
    static Activity show(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
