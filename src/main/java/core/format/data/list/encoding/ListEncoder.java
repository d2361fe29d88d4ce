package core.format.data.list.encoding;

import org.json.JSONArray;

import java.util.List;

/**
 * Encodes a list of strings into one value.
 */
public final class ListEncoder {

    /**
     * The strings, in order, as the text of a JSON array: an empty list gives "[]".
     */
    public static String encode(List<String> strings) {
        return new JSONArray(strings).toString();
    }
}
