package fr.evviro.lacentrale.utils

import android.util.SparseArray
import java.util.LinkedList

/**
 * Buckets of values by int key (e.g. quotation criteria by step), each bucket keeping insertion
 * order. get() never returns null: a key with no bucket gives an empty list that is not stored.
 */
class LinkedListSparseArray<T> : SparseArray<LinkedList<T>>() {

    /**
     * Appends the value to the bucket of this key, creating the bucket on first use. A value
     * already in the bucket (by equals) is not added twice: answering a criteria registers it
     * again, and each criteria must stay once in its step.
     */
    fun add(key: Int, value: T) {
        var bucket = super.get(key)
        if (bucket == null) {
            bucket = LinkedList()
            put(key, bucket)
        }
        if (!bucket.contains(value)) {
            bucket.add(value)
        }
    }

    override fun get(key: Int): LinkedList<T> {
        return super.get(key) ?: LinkedList()
    }
}
