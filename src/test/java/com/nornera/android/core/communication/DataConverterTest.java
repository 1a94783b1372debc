/*
 * Checks that DataConverter.JSON turns UTF-8 bytes into a JSON object whose fields can be read,
 * and that bytes which are not JSON make it throw JSONException.
 */
package com.nornera.android.core.communication;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataConverterTest {
  @Test public void jsonBytesBecomeAnObject() throws Exception {
    assertEquals(3, DataConverter.JSON.convert("{\"ads\": 3}".getBytes(StandardCharsets.UTF_8)).getInt("ads"));
  }

  @Test(expected = JSONException.class) public void bytesThatAreNotJsonThrow() throws Exception {
    DataConverter.JSON.convert("<html>".getBytes(StandardCharsets.UTF_8));
  }
}
