/*
 * Drives one announce's detail screen through its three contact actions in turn: the phone dialog
 * and its dial intent, the mail form sent to the test server, then the map screen and its
 * directions link. Each tap is followed by DetailSteps.started, which takes the next started
 * intent off the application's queue, so the steps must run in this order for each intent to
 * belong to its tap.
 */
package fr.evviro.lacentrale.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.detail.PhoneDialogFragment;
import fr.evviro.lacentrale.ui.announce.mail.MailActivity;
import fr.evviro.lacentrale.ui.announce.map.GoogleMapActivity;

import static fr.evviro.lacentrale.account.Steps.waitFor;
import static fr.evviro.lacentrale.detail.DetailSteps.openDetail;
import static fr.evviro.lacentrale.detail.DetailSteps.show;
import static fr.evviro.lacentrale.detail.DetailSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From an announce, call the seller, write to them, find the place. */
@RunWith(RobolectricTestRunner.class)
public class ContactSellerJobTest {

    @Test
    public void theBuyerCallsWritesToAndFindsTheSeller() {
        // openDetail starts the app once per application, builds the detail from the intent the
        // listing would build for this reference, and returns once the details view is shown.
        Activity detail = openDetail("auto", "E70010003");

        detail.findViewById(R.id.phone_button).performClick();
        // openDetail returns a plain Activity, so it is cast to reach the support fragment manager
        // where the dialog fragment is added.
        FragmentManager fragments = ((FragmentActivity) detail).getSupportFragmentManager();
        // The dialog fragment is added after the click rather than during it, so the test waits
        // for it before looking it up.
        waitFor(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof PhoneDialogFragment));
        PhoneDialogFragment phone = (PhoneDialogFragment) fragments.getFragments().stream()
                .filter(f -> f instanceof PhoneDialogFragment).findFirst().orElseThrow();
        ListView numbers = ((AlertDialog) phone.getDialog()).getListView();
        // The dialog lists both of this announce's numbers, as spaced text; only the first two
        // entries are read.
        assertEquals(List.of("01 43 00 00 01", "01 43 00 00 99"), List.of(numbers.getAdapter().getItem(0), numbers.getAdapter().getItem(1)));
        // Choosing the second entry dials that number with its spaces removed: "01 43 00 00 99"
        // becomes "tel:0143000099".
        numbers.performItemClick(null, 1, 1);
        // started removes the intent from the queue, so the next started call returns the mail
        // screen and not this dial intent.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0143000099", dial.getDataString());

        detail.findViewById(R.id.mail_button).performClick();
        // The mail button only records an intent; show builds the named activity from it, as the
        // OS would.
        MailActivity mail = (MailActivity) show(started());
        ((TextView) mail.findViewById(R.id.mail_last_name)).setText("Martin");
        ((TextView) mail.findViewById(R.id.mail_first_name)).setText("Alice");
        ((TextView) mail.findViewById(R.id.mail_email)).setText("alice@example.com");
        ((TextView) mail.findViewById(R.id.mail_message)).setText("Bonjour, la voiture est-elle toujours disponible ?");
        mail.findViewById(R.id.mail_send_button).performClick();
        TextView answer = mail.findViewById(R.id.mail_result);
        // The answer view appears only after the send has returned, so it is read once shown.
        waitFor(answer::isShown);
        assertEquals(mail.getString(R.string.mail_sent), answer.getText().toString());

        detail.findViewById(R.id.map_button).performClick();
        Activity map = show(started());
        assertEquals(GoogleMapActivity.class, map.getClass());
        // The map screen shows the seller's name, kind and town as visible texts.
        assertTrue(AppHost.visibleTexts(map).containsAll(List.of("Garage du Parc", "Professionnel", "75011 Paris")));
        map.findViewById(R.id.map_direction_button).performClick();
        // The directions link writes the coordinates with six decimals and the town as label, so
        // 48.859 becomes 48.859000.
        assertEquals("http://maps.google.com/maps?f=d&q=loc:48.859000,2.380000(75011 Paris)", started().getDataString());
    }
}
