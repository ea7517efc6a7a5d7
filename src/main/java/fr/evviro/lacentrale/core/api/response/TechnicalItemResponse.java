/*
 * Deserialized single technical sheet entry holding an id, a display label and its value.
 */
package fr.evviro.lacentrale.core.api.response;

public class TechnicalItemResponse {

    public String id;
    public String label;
    public String value;
}
