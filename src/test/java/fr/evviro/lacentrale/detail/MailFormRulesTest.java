/*
 * Checks the contact form's rules: each case opens the mail screen for one announce, fills the
 * four fields, taps send, then reads the field errors and which views are shown. Two cases are
 * refused on the device before anything is sent; in the third the fields pass, the server refuses
 * the message, and the form stays ready to be sent again.
 */
package fr.evviro.lacentrale.detail;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.ui.announce.mail.MailActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;

import static fr.evviro.lacentrale.account.Steps.waitFor;
import static fr.evviro.lacentrale.detail.DetailSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The contact form: what it refuses before sending, and a refusal from the service. */
@RunWith(RobolectricTestRunner.class)
public class MailFormRulesTest {

    /**
     * Opens the form from the app's own mail intent, as the announce screen builds it, and presses
     * send at once, so callers assert on the state the tap leaves.
     */
    private MailActivity form(String id, String ref, String lastName, String firstName, String email, String message) {
        AppHost.ensureServer();
        MailActivity mail = (MailActivity) show(Intents.createMailIntent(RuntimeEnvironment.getApplication(), id, ref,
                ATInternet.From.SEARCH, "event-1", "owner-1"));
        ((TextView) mail.findViewById(R.id.mail_last_name)).setText(lastName);
        ((TextView) mail.findViewById(R.id.mail_first_name)).setText(firstName);
        ((TextView) mail.findViewById(R.id.mail_email)).setText(email);
        ((TextView) mail.findViewById(R.id.mail_message)).setText(message);
        mail.findViewById(R.id.mail_send_button).performClick();
        return mail;
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedAndNothingIsSent() {
        // A first name made only of spaces counts as empty, so only that field gets the required
        // error and the last name gets none.
        MailActivity mail = form("70010003", "E70010003", "Martin", "  ", "alice@example.com", "Bonjour");

        assertEquals(mail.getString(R.string.mail_error_required), ((TextView) mail.findViewById(R.id.mail_first_name)).getError());
        assertNull(((TextView) mail.findViewById(R.id.mail_last_name)).getError());
        // Neither the loading view nor the result appears, which shows that no send was started.
        assertFalse(mail.findViewById(R.id.mail_loading).isShown());
        assertFalse(mail.findViewById(R.id.mail_result).isShown());
    }

    @Test
    public void aMalformedAddressIsRefused() {
        // An address with no "@" passes the required check but fails the format check.
        MailActivity mail = form("70010003", "E70010003", "Martin", "Alice", "alice.example.com", "Bonjour");

        assertEquals(mail.getString(R.string.mail_error_email_format), ((TextView) mail.findViewById(R.id.mail_email)).getError());
        assertFalse(mail.findViewById(R.id.mail_result).isShown());
    }

    @Test
    public void aMessageTheServiceRefusesKeepsTheFormToSendAgain() {
        // The four fields are valid here, so unlike the cases above the request does reach the
        // server.
        MailActivity mail = form("70010185", "E70010185", "Martin", "Alice", "alice@example.com", "Bonjour"); // sold

        TextView answer = mail.findViewById(R.id.mail_result);
        // The answer appears only after the server has replied, so the test waits for it.
        waitFor(answer::isShown);
        assertEquals(mail.getString(R.string.mail_not_sent), answer.getText().toString());
        // After a refusal the form stays visible and its send button enabled, so the user can send
        // again without retyping.
        assertTrue(mail.findViewById(R.id.mail_form).isShown());
        assertTrue(mail.findViewById(R.id.mail_send_button).isEnabled());
    }
}
