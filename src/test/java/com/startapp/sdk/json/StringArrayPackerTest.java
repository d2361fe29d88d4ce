/*
 * Tests packStrings: it takes the itemKey string of each object, in order, and returns a
 * one-element array holding them as JSON array text. Empty input gives "[]", and an object without
 * itemKey throws JSONException.
 */
package com.startapp.sdk.json;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class StringArrayPackerTest {

    private final StringArrayPacker packer = new StringArrayPacker();

    @Test
    public void packsTheKeyOfEachObjectInOrderIntoOneEncodedValue() throws JSONException {
        JSONArray in = new JSONArray()
                .put(new JSONObject().put(StringArrayPacker.itemKey, "b"))
                .put(new JSONObject().put(StringArrayPacker.itemKey, "a"));
        assertEquals("[\"[\\\"b\\\",\\\"a\\\"]\"]", packer.packStrings(in).toString());
        assertEquals("[\"[]\"]", packer.packStrings(new JSONArray()).toString());
    }

    @Test(expected = JSONException.class)
    public void anObjectWithoutTheKeyThrows() throws JSONException {
        packer.packStrings(new JSONArray().put(new JSONObject().put("other", "a")));
    }
}
