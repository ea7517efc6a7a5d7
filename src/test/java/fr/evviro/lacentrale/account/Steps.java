package fr.evviro.lacentrale.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import apphost.AppHost;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps the account, favorite and history tests share: reach the home screen, log in, wait for the app. */
public final class Steps {

    private Steps() {
    }

    /** The home screen, once the first start has loaded what it needs (the splash may wait on the network). */
    public static Activity home() {
        AppHost.ensureServer();
        freshClicks();
        Activity screen = AppHost.launch(null);
        long end = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof AnnounceSearchActivity) && System.currentTimeMillis() < end) {
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                screen = AppHost.follow(next, 30_000);
            }
        }
        return screen;
    }

    /** Logs in from the drawer header of the screen, as a person would; returns once the login screen closed. */
    public static LoginActivity login(NavigationActivity screen, String email, String password) {
        screen.getNavigationView().getHeaderView(0).findViewById(fr.evviro.lacentrale.R.id.login_button).performClick();
        LoginActivity login = (LoginActivity) AppHost.follow(shadowOf(app()).getNextStartedActivity(), 10_000);
        login.getEmailField().setText(email);
        login.getPasswordField().setText(password);
        login.getConnectionButton().performClick();
        waitFor(() -> login.isFinishing() || login.getIncorrectLoginField().isShown());
        return login;
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts after each click has run; a test's looper goes with the
     * test, so the flag is set again as a new process would have it.
     */
    public static void freshClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
