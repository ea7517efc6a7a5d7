/*
 * Carries an hours and a minutes value as strings, read-only, with no parsing.
 */
package fr.evviro.lacentrale.core.json;

public class HoursDetailsJson {

    String hours;
    String minutes;

    public String getHours() {
        return hours;
    }

    public String getMinutes() {
        return minutes;
    }

}
