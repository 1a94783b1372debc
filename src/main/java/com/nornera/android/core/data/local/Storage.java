package com.nornera.android.core.data.local;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.Map;

/**
 * A store of events, each a type and a map of values.
 */
public interface Storage
{

    /**
     * Removes every stored event.
     */
    void clean();

    /**
     * Hands out every stored event grouped by type and removes them.
     *
     * @return the events by type, or null if they could not be read
     */
    SparseArray<StorageEntry> dump();

    /**
     * Stores one event.
     *
     * @return true if it was stored
     */
    boolean insert(int type, Map<String, Serializable> values);

    /**
     * Removes the oldest events over the store's limit.
     */
    void trim();
}
