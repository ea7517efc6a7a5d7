/*
 * One alert counter row: last update time, seen flag, count and server id, filled by a static
 * factory.
 */
package fr.evviro.lacentrale.model;

import java.util.Date;

import ollie.Model;
import ollie.annotation.Column;
import ollie.annotation.Table;

@Table("alert_counter")
public class AlertCounter extends Model {

    @Column("lastUpdate")
    public Date lastUpdate;

    @Column("seen")
    public Boolean seen;

    @Column("count")
    public Integer count;

    @Column("serverId")
    public String serverId;

    /**
     * Copies all four arguments as given with no defaults or checks, so any of the boxed values
     * may be left null.
     */
    public static AlertCounter createAlertCounter(Date lastUpdate, Boolean seen, Integer count, String serverId) {
        AlertCounter counter = new AlertCounter();
        counter.lastUpdate = lastUpdate;
        counter.seen = seen;
        counter.count = count;
        counter.serverId = serverId;
        return counter;
    }
}
