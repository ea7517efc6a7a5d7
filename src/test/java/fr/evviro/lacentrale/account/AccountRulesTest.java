package fr.evviro.lacentrale.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.account.create.CreateAccountActivity;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordActivity;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account rules: the create-account form checks, the known e-mail (409), a wrong password, reset, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * The server must be up before the screen starts, since its calls go there. freshClicks comes
     * first because ButterKnife would otherwise ignore the first performClick if an earlier test
     * left its debounce flag off. follow gives the login activity up to 10 s to start.
     */
    private static LoginActivity loginScreen() {
        AppHost.ensureServer();
        Steps.freshClicks();
        return (LoginActivity) AppHost.follow(Intents.createLoginIntent(RuntimeEnvironment.getApplication()), 10_000);
    }

    /**
     * Reaches the form as a user would, from the login screen's button; getNextStartedActivity
     * pops the intent Robolectric recorded for that click, so it must be read before any other
     * start.
     */
    private static CreateAccountActivity createScreen() {
        LoginActivity login = loginScreen();
        login.getCreateAccountButton().performClick();
        return (CreateAccountActivity) AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);
    }

    /**
     * Sets only the three text fields, so each test checks the general-conditions switch itself
     * before clicking create.
     */
    private static void fill(CreateAccountActivity create, String email, String password, String confirmation) {
        create.getEmailField().setText(email);
        create.getPasswordField().setText(password);
        create.getConfirmPasswordField().setText(confirmation);
    }

    @Test
    public void createAccountNeedsTheConditionsAcceptedAndShowsEveryFormError() {
        CreateAccountActivity create = createScreen();
        assertFalse(create.getCreateAccountButton().isEnabled());
        create.getGeneralConditionsSwitch().setChecked(true);
        assertTrue(create.getCreateAccountButton().isEnabled());

        fill(create, "demo@example", "court", "autre");
        create.getCreateAccountButton().performClick();

        assertEquals(View.VISIBLE, create.getEmailFormatError().getVisibility());
        assertEquals(View.VISIBLE, create.getPasswordLengthError().getVisibility());
        assertEquals(View.VISIBLE, create.getDifferentPasswordsError().getVisibility());
        assertTrue(create.getCreateAccountButton().isEnabled());
        assertFalse(create.isFinishing());
    }

    @Test
    public void createAccountWithAKnownEmailSaysItIsAlreadyUsed() {
        CreateAccountActivity create = createScreen();
        create.getGeneralConditionsSwitch().setChecked(true);
        fill(create, "demo@example.com", "motdepasse1", "motdepasse1");
        create.getCreateAccountButton().performClick();
        // The server's answer arrives off the main thread, and its toast only appears once that
        // result has run on the main looper, so the test waits for a toast to exist before reading
        // its text.
        Steps.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Cette adresse e-mail est déjà utilisée.", ShadowToast.getTextOfLatestToast());
        // The address is well formed, so only the server's refusal is reported and the format
        // error stays hidden.
        assertEquals(View.GONE, create.getEmailFormatError().getVisibility());
        assertTrue(create.getCreateAccountButton().isEnabled());
        assertFalse(create.isFinishing());
    }

    @Test
    public void createAccountWithANewEmailLogsInAndTellsTheLoginScreen() {
        CreateAccountActivity create = createScreen();
        create.getGeneralConditionsSwitch().setChecked(true);
        // System.nanoTime makes the address unique on every run, so the server never answers it as
        // already used.
        fill(create, "nouveau" + System.nanoTime() + "@example.com", "motdepasse1", "motdepasse1");
        create.getCreateAccountButton().performClick();
        // The screen finishes only after the server has created the account and logged in.
        Steps.waitFor(create::isFinishing);

        // This result code is how the login screen that started the form learns the new account is
        // already logged in.
        assertEquals(CreateAccountActivity.LOGIN_SUCCESS_RESULT_CODE, shadowOf(create).getResultCode());
        assertEquals("Votre compte a bien été créé.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheLoginErrorAndKeepsTheScreen() {
        LoginActivity login = loginScreen();
        login.getEmailField().setText("demo@example.com");
        login.getPasswordField().setText("mauvais1");
        login.getConnectionButton().performClick();
        // The error view is shown only after the refused login comes back on the main looper; the
        // screen must stay open with the button enabled for a retry.
        Steps.waitFor(() -> login.getIncorrectLoginField().isShown());

        assertTrue(login.getIncorrectLoginField().isShown());
        assertFalse(login.isFinishing());
        assertTrue(login.getConnectionButton().isEnabled());
    }

    @Test
    public void forgottenPasswordRejectsABadEmailThenSendsTheResetForAKnownOne() {
        LoginActivity login = loginScreen();
        // The forgotten-password button is found by id, since LoginActivity offers no getter for
        // it.
        login.findViewById(R.id.forgotten_password_button).performClick();
        ForgottenPasswordActivity forgotten = (ForgottenPasswordActivity) AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);

        forgotten.getEmailField().setText("demo@example");
        forgotten.getAskNewPasswordButton().performClick();
        // The format error shows right away on the click, with no network call, so no wait is
        // needed before this check.
        assertTrue(forgotten.getEmailFormatError().isShown());
        // The condition is already true, so this only idles the main looper once. That runs the
        // runnable ButterKnife posts after a click, without which the second click on the same
        // button would be ignored.
        Steps.waitFor(() -> true);

        forgotten.getEmailField().setText("demo@example.com");
        forgotten.getAskNewPasswordButton().performClick();
        Steps.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A well-formed address clears the earlier format error before the request is sent.
        assertFalse(forgotten.getEmailFormatError().isShown());
        assertEquals("Un e-mail vous a été envoyé pour choisir un nouveau mot de passe.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disconnectFromTheDrawerLogsOutOnTheDevice() {
        // Steps.home follows the splash and any first-start screens until the search screen, which
        // is a NavigationActivity.
        NavigationActivity home = (NavigationActivity) Steps.home();
        Steps.login(home, "demo@example.com", "demo1234");
        assertTrue(home.getAccountRepository().isConnected());

        // Selecting the disconnect entry does not log out directly; it opens a confirmation
        // dialog, and only its confirm button logs out.
        home.onNavigationItemSelected(home.getNavigationView().getMenu().findItem(R.id.nav_disconnect));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();

        assertFalse(home.getAccountRepository().isConnected());
        assertFalse(dialog.isShowing());
        // Once logged out, the drawer header shows its login button again and hides the
        // classified-management entry, which is shown only to a connected user.
        assertEquals(View.VISIBLE, home.getNavigationView().getHeaderView(0).findViewById(R.id.login_button).getVisibility());
        assertFalse(home.getNavigationView().getMenu().findItem(R.id.nav_manage_classified).isVisible());
        assertEquals("Vous avez bien été déconnecté", ShadowToast.getTextOfLatestToast());
    }
}
