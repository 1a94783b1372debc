package com.nornera.android.core.communication.cache;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nornera.android.core.Environment;
import com.nornera.android.core.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Manages a DiskCache stored in the app's cache directory.
 */
public class CacheManager
{

    private static final String TAG = Logger.makeTag(CacheManager.class);

    private final DiskCache cache;

    /**
     * Constructs a CacheManager instance underneath the cache directory, using entry markers
     * based on the provided tag name.
     *
     * @param context the current app's {@link Context}
     * @param tagName the distinguishing string for this cache
     */
    public CacheManager(Context context, String tagName)
    {
        // Entry markers are built from the tag, for example tag "img" gives the header <img name="
        // and the footer "><\img>. Caches with different tags in the same directory get different
        // markers.
        String entryHeader = "<" + tagName + " name=\"";
        String entryFooter = "\"><\\" + tagName + ">";

        // Stored under the app's cache directory, which Android may clear.
        cache = new DiskCache(context.getCacheDir(), entryHeader, entryFooter);
    }

    /**
     * Clears the cache.
     */
    public synchronized void clear()
    {
        cache.clear();
    }

    /**
     * Evicts a cache entry.
     *
     * @param cacheHash the key of the entry.
     */
    public void clear(String cacheHash)
    {
        cache.remove(cacheHash);
    }

    /**
     * Retrieves the provided entry.
     *
     * @param cacheHash the key of the entry.
     * @return the cached value, or {@code null} in case of {@link IOException}.
     */
    @Nullable
    public byte[] get(String cacheHash)
    {
        try
        {
            return cache.get(cacheHash);
        }
        catch(IOException e)
        {
            if(Environment.isCommunicationDebug())
            {
                Log.w(TAG, "Reading the key '" + cacheHash
                        + "' from the cache has failed", e);
            }
        }

        return null;
    }

    /**
     * Gets a file in the cache folder.
     *
     * @param cacheHash the key of the entry
     * @return the provided {@link File}.
     */
    public File getFile(String cacheHash)
    {
        return cache.getFile(cacheHash);
    }

    /**
     * Gets the path of a file in the cache folder.
     *
     * @param cacheHash the key of the entry
     * @return the path to the provided file name.
     */
    public String getFilePath(String cacheHash)
    {
        return cache.getFilePath(cacheHash);
    }

    /**
     * Returns the cache's current size limit.
     *
     * @return the cache's current size limit.
     */
    public long getSizeLimit()
    {
        return cache.getSizeLimit();
    }

    /**
     * Gets the temporary file of an entry.
     *
     * @param cacheHash the key of the entry
     * @return the provided {@link File}.
     */
    public File getTempFile(String cacheHash)
    {
        // Temp files share the cache folder under the key plus ".temp", for example "abc" becomes
        // "abc.temp". setTempFileCompleted later renames the file to the bare key.
        return getFile(cacheHash + ".temp");
    }

    /**
     * Returns whether there's a cache entry with the provided key.
     *
     * @param cacheHash the key of the entry
     * @return {@code true} in case the entry exists, {@code false} otherwise.
     */
    public boolean isCached(String cacheHash)
    {
        return cache.contains(cacheHash);
    }

    /**
     * Adds an existing {@link File} as a cache entry.
     *
     * @param file the source {@link File}.
     */
    public void put(File file)
    {
        cache.put(file);
    }

    /**
     * Caches the specified bytes under the given key.
     *
     * @param cacheHash the key of the entry
     * @param value     the {@code byte} array to be cached.
     */
    public void put(String cacheHash, byte[] value)
    {
        try
        {
            cache.put(cacheHash, value);
        }
        catch(IOException e)
        {
            if(Environment.isCommunicationDebug())
            {
                Log.w(TAG, "Writing the key '" + cacheHash
                        + "' from the cache has failed", e);
            }
        }
    }

    /**
     * Sets how often the cache trims itself to {@link #getSizeLimit() fit its size limit}.
     *
     * @param autoTrimFrequency the trim frequency.
     */
    public void setAutoTrimFrequency(int autoTrimFrequency)
    {
        cache.setAutoTrimFrequency(autoTrimFrequency);
    }

    /**
     * Changes the cache's size limit.
     *
     * @param maxSize the size limit
     */
    public void setSizeLimit(long maxSize)
    {
        cache.setSizeLimit(maxSize);
    }

    /**
     * Renames a temporary file to its completed version.
     *
     * @param cacheHash the key of the entry
     * @return the result of the rename
     */
    public boolean setTempFileCompleted(String cacheHash)
    {
        return cache.rename(cacheHash + ".temp", cacheHash);
    }

    /**
     * Blocks until the cache's internal threads have finished.
     */
    public void waitForCacheThreads() throws InterruptedException
    {
        cache.waitForThreads();
    }
}
