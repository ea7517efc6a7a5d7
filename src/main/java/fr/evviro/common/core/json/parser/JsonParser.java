package fr.evviro.common.core.json.parser;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.evviro.common.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Handle all JSON to object / object to JSON treatment
 */
public class JsonParser {

    /*
        Object used in the multiple deserialization
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Accept a single value where an array is expected
        OBJECT_MAPPER.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
    }

    /**
     * Convert a object to json.
     *
     * @param data a object to convert
     *
     * @return an array of byte with the json representation of the object
     *
     * @throws JsonProcessingException if the object specified by argument is not convertible
     *                                 to json format
     */
    public static byte[] toJson(Object data) throws JsonProcessingException {
        return OBJECT_MAPPER.writeValueAsBytes(data);
    }

    /**
     * Parse a json object.
     *
     * @param is               a valid input stream pointer to the json content to parse.
     * @param valueTypeRef     the type indicator for TypeReference
     * @param <T>              the object generic type
     *
     * @return T type
     *
     * @throws IOException if deserialization has fail
     */
    public static <T> T parseJson(InputStream is, TypeReference<T> valueTypeRef) throws IOException {
        try {
            // The stream is closed in every case, even when reading fails, so callers must not
            // reuse it.
            return OBJECT_MAPPER.readValue(is, valueTypeRef);
        } finally {
            is.close();
        }
    }

    /**
     * Parse a json object.
     *
     * @param is               a valid input stream pointer to the json content to parse.
     * @param valueType        the type indicator
     * @param <T>              the object generic type
     *
     * @return T type
     *
     * @throws IOException if deserialization has fail or the value type is not valid
     */
    public static <T> T parseJson(InputStream is, Class<T> valueType) throws IOException {
        // Same ownership rule: the stream is always closed here.
        try {
            return OBJECT_MAPPER.readValue(is, valueType);
        } finally {
            is.close();
        }
    }

    /**
     * Parse a json object.
     * <p>
     *     Only the value of the first field named {@code partialKey} is parsed. Field names are
     *     walked at the root level, and the values of other fields are skipped whole.
     * </p>
     *
     * @param is               a valid input stream pointer to the json content to parse.
     * @param partialKey       the field name to target
     * @param valueType        the Class reference to target
     * @param <T>              the object generic type
     *
     * @return T type, {@code null} if the key is not found or parsing fails
     *
     * @throws IOException if the input stream cannot be closed.
     */
    public static <T> T parseJson(InputStream is, String partialKey, Class<T> valueType) throws IOException {
        // Any failure, including malformed JSON, is logged and turned into null. Only the close in
        // finally can throw.
        try {
            JsonFactory factory = OBJECT_MAPPER.getFactory();
            com.fasterxml.jackson.core.JsonParser parser = factory.createParser(is);

            parser.nextToken(); // skip the root start token

            String childName;
            // walk the field names until the key is reached
            do {
                // a token other than a field name means the key was not found
                if (parser.nextToken() != JsonToken.FIELD_NAME) {
                    // The end of the root object ends the search here. For
                    // {"a":{"b":1},"c":2}, looking for "c" gives 2, because the value of "a" is
                    // skipped.
                    return null;
                }
                childName = parser.getText();
                parser.nextToken(); // move to the field value
                if (!childName.equals(partialKey)) {
                    parser.skipChildren(); // skip a nested object or array value whole
                }
            } while (!childName.equals(partialKey));

            // The parser already sits on the matched value, so the iterator binds that value
            // first.
            return parser.readValuesAs(valueType).next();
        } catch (Exception ex) {
            Log.w("JsonParser", ex.toString());
            return null;
        } finally {
            is.close();
        }
    }

    /**
     * A missing resource name is logged and its NotFoundException rethrown. The opened stream is
     * closed by parseJson.
     */
    public static <T> T parseJson(Context ctx, String resourceName, TypeReference<T> ts) throws IOException {
        int id = ResourceUtils.getResourceIdentifierByName(ctx,
                ResourceUtils.ResourceType.RAW, resourceName);

        try {
            Resources resources = ctx.getResources();
            InputStream is = resources.openRawResource(id);

            return parseJson(is, ts);
        } catch (Resources.NotFoundException nfe) {
            Timber.e("Resource: \"%s\" not found", resourceName);

            throw nfe;
        }
    }

    /**
     * Same lookup, logging and closing rules as the TypeReference variant above.
     */
    public static <T> T parseJson(Context ctx, String resourceName, Class<T> type) throws IOException {
        int id = ResourceUtils.getResourceIdentifierByName(ctx,
                ResourceUtils.ResourceType.RAW, resourceName);

        try {
            Resources resources = ctx.getResources();
            InputStream is = resources.openRawResource(id);

            return parseJson(is, type);
        } catch (Resources.NotFoundException nfe) {
            Timber.e("Resource: \"%s\" not found", resourceName);

            throw nfe;
        }
    }

    /**
     * Perform a deep search in all "tree".
     *
     * For example: {
     *     data: [
     *         {
     *             id: "Hello",
     *             display_name: "display_text"
     *         },
     *         {
     *             id: "hey",
     *             display_name: "expected_text"
     *         }
     *     ]
     * }
     *
     * With the field name "id", all the id values are retrieved.
     *
     * @param is the input stream to parse
     * @param fieldName the field to retrieve its value
     *
     * @return Set of values corresponding to the fieldName, it discards duplicates
     *
     * @throws IOException when the deserialization is impossible.
     */
    public static Set<String> findValuesAsText(InputStream is, String fieldName) throws IOException {
        try {
            // The whole document is loaded into a tree, so memory grows with input size.
            JsonNode root = OBJECT_MAPPER.readTree(is);
            // Matches the field name at any depth and renders each value as text.
            List<String> lValues = root.findValuesAsText(fieldName);

            // Duplicates collapse and order is lost. For ids "a", "b", "a" the result is {"a",
            // "b"}.
            return new HashSet<>(lValues);
        } finally {
            is.close();
        }
    }
}
