package amazonawsmobile;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.model.AlertsDataPush;
import fr.evviro.lacentrale.service.alert.AlertCounterPersister;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives the push messages. The data of a message comes as the extras of the start intent; the
 * alerts push carries, under EXTRA_JSON_BODY, the new result count of each of the device's alerts:
 * {"alerts":[{"alertId":"…","resultCount":3}],"version":1}. Those counters replace the stored ones (with the
 * launcher badge) through AlertCounterPersister. Other messages are ignored.
 */
public class PushListenerService extends Service {

    /**
     * Key of the message's custom JSON payload.
     */
    public static final String EXTRA_JSON_BODY = "pinpoint.jsonBody";

    /**
     * Key of the sender, when the message carries it.
     */
    public static final String EXTRA_FROM = "from";

    @Inject
    AlertCounterPersister alertCounterPersister;

    @Inject
    Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        LaCentraleApplication.GRAPH.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent != null ? intent.getExtras() : null;
        if (data != null) {
            onMessageReceived(data.getString(EXTRA_FROM), data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Handles one message. Returns whether it was an alerts push whose counters were stored.
     */
    public boolean onMessageReceived(String from, Bundle data) {
        AlertsDataPush alertsDataPush = parseAlerts(data.getString(EXTRA_JSON_BODY));
        if (alertsDataPush == null) {
            Timber.d("Push from %s ignored: no alerts payload", from);
            return false;
        }
        Timber.d("Push from %s: %d alert counters, version %s", from, alertsDataPush.getAlerts().size(), alertsDataPush.getVersion());
        // The push carries the counters of all the device's alerts: the stored ones are replaced, and the
        // drawer's alerts entry is marked unseen so its badge shows the new total.
        alertCounterPersister.clear();
        alertCounterPersister.persist(alertsDataPush);
        return true;
    }

    /**
     * The payload, or null when it is absent, is not valid JSON or has no alerts list.
     */
    private AlertsDataPush parseAlerts(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            AlertsDataPush alertsDataPush = gson.fromJson(json, AlertsDataPush.class);
            return alertsDataPush != null && alertsDataPush.getAlerts() != null ? alertsDataPush : null;
        } catch (JsonParseException e) {
            Timber.e(e, "Unreadable alerts push");
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
