/*
 * Generic holder for a feed's entry payload, nested inside FeedWrapper.
 */
package fr.evviro.lacentrale.core.api;

public class Feed <T>{
    public T entry;
}
