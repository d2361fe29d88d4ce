package app.ads.viewability;

import android.text.TextUtils;

import libs.viewability.measurement.sdk.core.model.AdViewSession;
import libs.viewability.measurement.sdk.core.session.AdSession;
import libs.viewability.measurement.sdk.core.session.ViewabilityBridge;
import libs.viewability.measurement.sdk.core.state.AdViewState;
import libs.viewability.measurement.sdk.core.util.JsonUtil;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Task to report the view hierarchy through ViewabilityBridge when it changed.
 */
public final class VisibilityReportTask extends BaseReportTask {

    public VisibilityReportTask(ReportCallback callback, HashSet<String> ids, JSONObject json, double ratio) {
        super(callback, ids, json, ratio);
    }

    /**
     * Execute the task to only report hierarchy when json changes.
     */
    @Override
    public final Object doInBackground(Object... params) {
        // If the json equals the state last stored on the callback, nothing is reported; the null
        // result makes onReported skip sending and just advance the queue.
        if (JsonUtil.isEqual(json, ((ReportState)callback).state)) {
            return null;
        }
        ((ReportState)callback).state = json;
        return json.toString();
    }

    /**
     * Passes the hierarchy to onReported.
     */
    @Override
    public final void onPostExecute(Object result) {
        onReported((String)result);
    }

    /**
     * Marks the matching adSessions visible, sends them the hierarchy and lets the queue run the next task.
     */
    @Override
    public final void onReported(String hierarchy) {
        if (!TextUtils.isEmpty(hierarchy)) {
            AdSession session = AdSession.instance;
            if (null != session) {
                for (AdViewSession adSession: session.getViewSessions()) {
                    // Only sessions listed in ids whose stored ratio is below this task's ratio
                    // are marked visible and sent the hierarchy.
                    if (ids.contains(adSession.id) && ratio > adSession.viewState.ratio) {
                        adSession.viewState.state = AdViewState.AdState.AD_STATE_VISIBLE;
                        ViewabilityBridge.instance.sendEvent(adSession.viewState.getNativeView(), "setNativeViewHierarchy", hierarchy);
                    }
                }
            }
        }
        // Runs even when nothing was sent, so an unchanged or empty hierarchy still lets the queue
        // move on.
        if (null != listener) {
            listener.currentTask = null;
            listener.startNext();
        }
    }
}
