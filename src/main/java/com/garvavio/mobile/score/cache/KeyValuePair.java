/*
 * Public, mutable key and value pair; MemoryCache keeps one inside each entry so that eviction
 * knows which key to remove.
 */
package com.garvavio.mobile.score.cache;

public class KeyValuePair<K, V> {

    public K key;
    public V value;

    public KeyValuePair(){}

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> KeyValuePair<K, V> of (K key, V value) {
        return new KeyValuePair<K, V>(key, value);
    }

}
