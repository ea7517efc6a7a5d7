/*
 * Holds the string read from the JSON key userAlerts and exposes it through a getter only.
 */
package fr.evviro.lacentrale.model;

import com.google.gson.annotations.SerializedName;

public class AlertSilentDataPush {

    @SerializedName("userAlerts")
    String userAlerts;

    public String getUserAlerts() {
        return userAlerts;
    }

}
