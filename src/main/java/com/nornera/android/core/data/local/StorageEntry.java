/*
 * Holds the events dump hands out for one type; valuesList keeps arrival order, and timestamps
 * finds each map's time.
 */
package com.nornera.android.core.data.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The value maps of one event type, in the order they were added, each with its timestamp.
 */
public class StorageEntry
{

    private final List<Map<String, Serializable>> valuesList = new ArrayList<>();

    /**
     * Identity keys: equal maps keep separate timestamps, and only the map object given to add is
     * found.
     */
    private final Map<Map<String, Serializable>, Long> timestamps = new IdentityHashMap<>();

    public void add(long timestamp, Map<String, Serializable> values)
    {
        valuesList.add(values);
        timestamps.put(values, timestamp);
    }

    public List<Map<String, Serializable>> getValuesList()
    {
        return valuesList;
    }

    /**
     * @return the timestamp the given map was added with
     */
    public long getTimestampFromValues(Map<String, Serializable> values)
    {
        // Any other map gives null, which throws NullPointerException when unboxed.
        return timestamps.get(values);
    }
}
