package fr.evviro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Small view helpers shared by the screens.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows data followed by the suffix (e.g. " €", " km"); a null suffix shows the data alone.
     * Without data the text is cleared, so a recycled row shows nothing rather than the suffix
     * alone. Visibility is left to the caller.
     */
    public static void setDataToTextView(String data, String suffix, TextView textView) {
        if (TextUtils.isEmpty(data)) {
            textView.setText("");
            return;
        }
        textView.setText(suffix != null ? data + suffix : data);
    }

    /**
     * False when the context is missing or belongs to an activity that is finishing or destroyed,
     * where image loads must not start.
     */
    public static boolean isContextAvailable(Context context) {
        if (context == null) {
            return false;
        }
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
