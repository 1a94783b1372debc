/*
 * makeTag(TimeoutTimer.class) gives "NorneRa-TimeoutTimer", the prefix plus the simple class name.
 */
package com.nornera.android.core.log;

/**
 * Log tags of the SDK's classes.
 */
public class Logger
{

    public static String makeTag(Class<?> type)
    {
        return "NorneRa-" + type.getSimpleName();
    }
}
