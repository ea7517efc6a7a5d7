package fr.evviro.common.service.request.response;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Named ArrayList<String> subclass that adds no behavior; it only mirrors ArrayList's three
 * constructors.
 */
public class StringArrayList extends ArrayList<String> {

    public StringArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Constructs a new empty list.
     */
    public StringArrayList() {

    }

    /**
     * Constructs a new instance of {@code ArrayList} containing the elements of
     * the specified collection.
     *
     * @param collection the collection of elements to add.
     */
    public StringArrayList(Collection<? extends String> collection) {
        super(collection);
    }
}
