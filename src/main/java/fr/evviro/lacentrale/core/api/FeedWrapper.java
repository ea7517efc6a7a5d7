/*
 * Top-level generic holder exposing a Feed whose entry carries the payload.
 */
package fr.evviro.lacentrale.core.api;

public class FeedWrapper <T>{

    public Feed<T> feed;
}
