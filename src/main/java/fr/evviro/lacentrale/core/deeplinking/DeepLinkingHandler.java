/*
 * Contract for one deep-link kind: isSupportedUri tests and captures a URI, execute acts on it,
 * and startActivity, track and onError are its outcome callbacks.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

public interface DeepLinkingHandler {
    boolean isSupportedUri(Activity activity, String uri);

    void execute();

    void startActivity(Intent intent);

    void track();

    void onError(Throwable e);
}
