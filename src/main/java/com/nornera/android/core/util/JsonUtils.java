/*
 * Decodes bytes as UTF-8 with malformed sequences replaced, then parses one JSON object; invalid
 * JSON throws JSONException.
 */
package com.nornera.android.core.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonUtils
{

    /**
     * Parses UTF-8 bytes as one JSON object.
     */
    public static JSONObject toJsonObject(byte[] data) throws JSONException
    {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
