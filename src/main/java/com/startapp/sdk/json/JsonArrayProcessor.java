package com.startapp.sdk.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns one JSON array into another.
 */
public abstract class JsonArrayProcessor {

    public abstract JSONArray packStrings(JSONArray inArray) throws JSONException;
}
