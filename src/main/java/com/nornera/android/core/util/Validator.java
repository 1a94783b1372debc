/*
 * Throws when called on the main thread; a thread without a Looper passes, since myLooper then
 * returns null.
 */
package com.nornera.android.core.util;

import android.os.Looper;

public class Validator
{

    /**
     * @throws IllegalStateException with the message when called on the main thread
     */
    public static void notMainThread(String message)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            throw new IllegalStateException(message);
        }
    }
}
