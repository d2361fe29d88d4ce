package com.startapp.sdk.json;

import core.format.data.list.encoding.ListEncoder;

import com.startapp.sdk.adsbase.util.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects one string from each object of a JSON array and packs them
 * into a JSON array holding a single encoded value.
 */
public final class StringArrayPacker extends JsonArrayProcessor {

    /** The key read from each object of the input array. */
    public static final String itemKey = StringDecoder.decode(new int[]{
        101,
        -15,
        2,
        8,
        -10,
        6,
        -2,
        -23,
        19,
        12,
        -8
    });

    /**
     * Reads the string under {@link #itemKey} from every object of the input array
     * and packs the collected strings into a JSON array with one element.
     * @param inArray The JSON array to pack.
     * @return A JSON array with one element - the packed strings.
     * @throws JSONException If an element is not an object or lacks the key.
     */
    @Override
    public final JSONArray packStrings(JSONArray inArray) throws JSONException {
        JSONArray outArray = new JSONArray();
        ArrayList<String> inList = new ArrayList<String>(inArray.length());
        int sz = inArray.length();
        for (int i = 0; i < sz; ++i) {
            JSONObject inObj = inArray.getJSONObject(i);
            if (inObj != null) {
                // Strings keep the order of their objects; getString throws JSONException when the
                // key is absent, so one bad element fails the whole call.
                inList.add(inObj.getString(itemKey));
            }
        }
        // Output always has exactly one element, even when the input array is empty, in which case
        // it holds the encoding of an empty list.
        outArray.put(ListEncoder.encode(inList));
        return outArray;
    }

}
