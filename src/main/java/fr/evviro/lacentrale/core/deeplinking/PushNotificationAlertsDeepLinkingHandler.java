/*
 * Handles alert links from push notifications: it matches the uri against a pattern taken from
 * string resources and keeps capture group 1 as the alert id. It then opens the alerts screen,
 * flagged as started from a push, and adds the id only when it is non-empty.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.util.Intents;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushNotificationAlertsDeepLinkingHandler implements DeepLinkingHandler {

  private Activity activity;
  private String id;

  @Override
  public boolean isSupportedUri(Activity activity, String uri) {
    // The resource pattern must define at least one capture group, or group(1) throws.
    Pattern pattern = Pattern.compile(activity.getString(R.string.pinpoint_deeplinking_alert_pattern));
    Matcher matcher = pattern.matcher(uri);
    if (matcher.find()) {
      this.activity = activity;

      id = matcher.group(1);
      return true;
    }

    return false;
  }

  @Override
  public void execute() {
    Intent intent = Intents.createAlerts(activity, true);
    intent.putExtra("EXTRA_STARTED_FROM_PUSH", true);

    // group(1) is null when the group did not take part in the match.
    if (id != null && !"".equals(id)) {
      intent.putExtra("EXTRA_ALERT_ID", id);
    }
    startActivity(intent);
  }

  @Override
  public void onError(Throwable throwable) {
    DeepLinkingHelper.displayError(activity);
  }

  @Override
  public void startActivity(Intent intent) {
    track();
    DeepLinkingHelper.startActivity(activity, intent);
  }

  /**
   * Nothing is tracked for this link.
   */
  @Override
  public void track() {
  }
}
