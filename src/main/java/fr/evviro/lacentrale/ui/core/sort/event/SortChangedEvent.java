/*
 * Wraps one SortConfiguration in a final field so a sort choice can travel as an event object.
 */
package fr.evviro.lacentrale.ui.core.sort.event;

import fr.evviro.common.core.sort.SortConfiguration;

public class SortChangedEvent {

    public final SortConfiguration sortConfiguration;

    public SortChangedEvent(SortConfiguration conf) {
        sortConfiguration = conf;
    }
}
