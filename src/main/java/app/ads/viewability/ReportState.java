package app.ads.viewability;

import org.json.JSONObject;

/**
 * The callback that holds the last reported JSON, null before the first report.
 */
public class ReportState implements ReportCallback {

    public JSONObject state;
}
