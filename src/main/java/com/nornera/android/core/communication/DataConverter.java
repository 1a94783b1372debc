/*
 * Converts raw response bytes into a typed result; the shared JSON instance delegates convert to
 * parseJson, which hands the bytes to JsonUtils.toJsonObject.
 */
package com.nornera.android.core.communication;

import com.nornera.android.core.util.JsonUtils;

import org.json.JSONObject;

public interface DataConverter<T>
{
    DataConverter<JSONObject> JSON = new DataConverter<JSONObject>()
    {

        public JSONObject parseJson(byte[] data) throws Exception
        {
            return JsonUtils.toJsonObject(data);
        }

        @Override
        public JSONObject convert(byte[] data) throws Exception
        {
            return parseJson(data);
        }

    };

    T convert(byte[] data) throws Exception;

}
