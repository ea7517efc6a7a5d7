/*
 * Plain holder pairing an alert id with its result count; AlertsDataPush carries a list of these.
 */
package fr.evviro.lacentrale.model;

public class AlertDataPush {

    private String alertId;

    private Integer resultCount;

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }
}
