/*
 * Contract for storing alert result counts from a push and for clearing them.
 */
package fr.evviro.lacentrale.service.alert

import fr.evviro.lacentrale.model.AlertsDataPush

interface AlertCounterPersister {

    fun persist(alertsDataPush: AlertsDataPush)

    fun clear()

}
