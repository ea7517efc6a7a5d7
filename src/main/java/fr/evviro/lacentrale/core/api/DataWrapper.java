/*
 * Generic holder whose single public data field carries a deserialized payload.
 */
package fr.evviro.lacentrale.core.api;

public class DataWrapper <T> {

    public T data;
}
