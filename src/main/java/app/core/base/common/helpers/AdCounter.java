package app.core.base.common.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the splash's retry count ("AdNumber"), the next clip's number
 * ("Number") and name ("Video"), and "type_boolean".
 */
public class AdCounter {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AdCounter(Context context) {
        preferences = context.getSharedPreferences("ad_counter", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The number of the next clip, 1 when none is stored.
     */
    public int getCount() {
        return preferences.getInt("Number", 1);
    }
}
