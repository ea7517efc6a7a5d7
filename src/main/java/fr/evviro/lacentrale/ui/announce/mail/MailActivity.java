package fr.evviro.lacentrale.ui.announce.mail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fr.evviro.common.core.announce.Email;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.request.network.SendMessageRequest;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.ui.core.util.ProtocolConstants;
import fr.evviro.lacentrale.utils.EmailFormatChecker;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Contact form of an announce's seller. The fields are checked before anything is sent: an empty
 * required field, or a malformed e-mail address, is refused with an error on that field. The
 * message goes through SendMessageRequest and the service's answer is shown in place of the form.
 */
public class MailActivity extends BaseActivity {
    public static final String FROM_INTENT_KEY = "FROM_INTENT_KEY";
    public static final String EVENT_CORRELATION_ID_INTENT_KEY = "EVENT_CORRELATION_ID_INTENT_KEY";
    public static final String OWNER_CORRELATION_ID_INTENT_KEY = "OWNER_CORRELATION_ID_INTENT_KEY";

    @Inject
    StatTracker statTracker;

    @Inject
    TrackingHelper trackingHelper;

    RadioGroup civilityGroup;
    EditText lastNameField;
    EditText firstNameField;
    EditText emailField;
    EditText phoneField;
    EditText zipCodeField;
    EditText messageField;
    Button sendButton;
    View formView;
    View loadingView;
    TextView resultView;

    private String announceId;
    private String announceRef;
    private ATInternet.From from;
    private String eventCorrelationId;
    private String ownerCorrelationId;

    private Subscription sendSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        LaCentraleApplication.GRAPH.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.mail_title);

        announceId = getIntent().getStringExtra(ProtocolConstants.ANNOUNCE_ID_EXTRA);
        announceRef = getIntent().getStringExtra(ProtocolConstants.ANNOUNCE_REF_EXTRA);
        from = (ATInternet.From) getIntent().getSerializableExtra(FROM_INTENT_KEY);
        eventCorrelationId = getIntent().getStringExtra(EVENT_CORRELATION_ID_INTENT_KEY);
        ownerCorrelationId = getIntent().getStringExtra(OWNER_CORRELATION_ID_INTENT_KEY);

        civilityGroup = findViewById(R.id.mail_civility);
        lastNameField = findViewById(R.id.mail_last_name);
        firstNameField = findViewById(R.id.mail_first_name);
        emailField = findViewById(R.id.mail_email);
        phoneField = findViewById(R.id.mail_phone);
        zipCodeField = findViewById(R.id.mail_zip_code);
        messageField = findViewById(R.id.mail_message);
        sendButton = findViewById(R.id.mail_send_button);
        formView = findViewById(R.id.mail_form);
        loadingView = findViewById(R.id.mail_loading);
        resultView = findViewById(R.id.mail_result);

        sendButton.setOnClickListener(v -> onSendClicked());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply arriving after the screen is gone is dropped.
        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
        }
    }

    void onSendClicked() {
        if (!checkForm()) {
            return;
        }
        send(buildEmail());
    }

    /**
     * Sets an error on every field that is refused and returns true when none is. Last name, first
     * name, e-mail and message are required; phone and zip code may stay empty.
     */
    boolean checkForm() {
        boolean valid = true;
        valid &= checkRequired(messageField);
        if (checkRequired(emailField)) {
            if (!EmailFormatChecker.check(text(emailField))) {
                emailField.setError(getString(R.string.mail_error_email_format));
                valid = false;
            }
        } else {
            valid = false;
        }
        valid &= checkRequired(firstNameField);
        valid &= checkRequired(lastNameField);
        return valid;
    }

    private boolean checkRequired(EditText field) {
        if (TextUtils.isEmpty(text(field))) {
            field.setError(getString(R.string.mail_error_required));
            // The focus ends on the first refused field, as the checks run from the bottom up.
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }

    private static String text(EditText field) {
        return field.getText() != null ? field.getText().toString().trim() : "";
    }

    /**
     * Empty optional fields are left null, so they are not written in the message.
     */
    Email buildEmail() {
        Email email = new Email();
        email.setAnnounceId(announceId);
        email.setAnnounceRef(announceRef);
        email.setCivility(civilityGroup.getCheckedRadioButtonId() == R.id.mail_civility_mme
                ? Email.Civility.MME : Email.Civility.M);
        email.setLastName(text(lastNameField));
        email.setFirstName(text(firstNameField));
        email.setEmail(text(emailField));
        email.setPhone(TextUtils.isEmpty(text(phoneField)) ? null : text(phoneField));
        email.setZipCode(TextUtils.isEmpty(text(zipCodeField)) ? null : text(zipCodeField));
        email.setMessage(text(messageField));
        return email;
    }

    private void send(Email email) {
        sendButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);

        sendSubscription = Observables.loadDataFromNetwork(new SendMessageRequest(this, email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessageSent, error -> {
                    Timber.e(error, "Failed to send the message");
                    onMessageSent(false);
                });
    }

    /**
     * A sent message replaces the form with the confirmation and is tracked; a refused one keeps
     * the form, so it can be sent again.
     */
    private void onMessageSent(Boolean ok) {
        loadingView.setVisibility(View.GONE);
        sendButton.setEnabled(true);
        resultView.setVisibility(View.VISIBLE);
        if (Boolean.TRUE.equals(ok)) {
            formView.setVisibility(View.GONE);
            resultView.setText(R.string.mail_sent);
            statTracker.trackMailSend(announceRef, eventCorrelationId, ownerCorrelationId);
            // The button on the detail is the first conversion level; the sent message the second.
            if (from != null) {
                trackingHelper.trackClickAnnounceMail(from, false, false);
            }
        } else {
            resultView.setText(R.string.mail_not_sent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
