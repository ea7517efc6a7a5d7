/*
 * Records an "Alert Creation" custom event with Crashlytics Answers each time createAlert is
 * called.
 */
package fr.evviro.lacentrale.core.logging;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class FabricEventsLogger {
    public FabricEventsLogger() {

    }

    public void createAlert() {
        Answers.getInstance().logCustom(new CustomEvent("Alert Creation"));
    }
}
