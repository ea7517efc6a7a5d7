package fr.evviro.lacentrale.ui.announce.search.event;

/**
 * Posted on the bus when the answers of the current research change; listeners read the research
 * again.
 */
public class CriteriaChoosenEvent {
}
