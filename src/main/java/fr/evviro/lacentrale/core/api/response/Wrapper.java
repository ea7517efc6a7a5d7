/*
 * Gson envelope for responses that carry an error list under the "_erreur" key and the payload
 * under the "_data" key; toString prints both.
 */
package fr.evviro.lacentrale.core.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wrapper<T> {

    @SerializedName("_erreur")
    public List<String> errors;
    @SerializedName("_data")
    public T data;

    @Override
    public String toString() {
        return "Wrapper{" +
                "errors=" + errors +
                ", data=" + data +
                '}';
    }
}
