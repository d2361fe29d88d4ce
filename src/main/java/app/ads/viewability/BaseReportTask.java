package app.ads.viewability;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A report of the ad view hierarchy, run by a ReportTaskQueue.
 */
public abstract class BaseReportTask extends AsyncTask<Object, Void, Object> {

    public final ReportCallback callback;
    public final HashSet<String> ids;
    public final JSONObject json;
    public final double ratio;
    /**
     * The queue that runs this task, set when it is queued.
     */
    public ReportTaskQueue listener;

    public BaseReportTask(ReportCallback callback, HashSet<String> ids, JSONObject json, double ratio) {
        this.callback = callback;
        this.ids = ids;
        this.json = json;
        this.ratio = ratio;
    }

    /**
     * Reports the hierarchy, null or empty when there is none to send, then lets the queue go on.
     */
    public abstract void onReported(String hierarchy);
}
