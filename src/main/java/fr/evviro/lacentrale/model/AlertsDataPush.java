/*
 * Groups a list of per-alert entries (AlertDataPush) with a version number; both are plain fields
 * with getters and setters.
 */
package fr.evviro.lacentrale.model;

import java.util.List;

public class AlertsDataPush {

    private List<AlertDataPush> alerts;

    private Integer version;

    public List<AlertDataPush> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<AlertDataPush> alerts) {
        this.alerts = alerts;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
