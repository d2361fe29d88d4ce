/*
 * Tests VisibilityReportTask through ReportTaskQueue. Two tasks carry the same hierarchy, and the
 * test checks which sessions received it and a visible state, that ReportState kept the first
 * JSON, and that the queue drained. The overridden executor runs background work inline, and
 * idling the main looper delivers the posted results.
 */
package app.ads.viewability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import libs.viewability.measurement.sdk.core.model.AdViewSession;
import libs.viewability.measurement.sdk.core.session.AdSession;
import libs.viewability.measurement.sdk.core.state.AdViewState;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class VisibilityReportTaskTest {

    /**
     * Registers the session on the shared AdSession singleton, where the task looks it up; each
     * has its own WebView, so the JavaScript sent to it can be read back.
     */
    private AdViewSession session(String id, double ratio) {
        AdViewSession session = new AdViewSession(id, new AdViewState(new WebView(RuntimeEnvironment.getApplication()), ratio));
        AdSession.instance.getViewSessions().add(session);
        return session;
    }

    @Test
    public void reportsAChangedHierarchyToListedSessionsBelowTheRatioOnly() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The singleton outlives a test, so sessions left by earlier tests are removed first.
        AdSession.instance.getViewSessions().clear();
        // low is listed and below the 0.5 ratio; high is listed but above it; unlisted is below it
        // but appears only in the second task's ids.
        AdViewSession low = session("low", 0.2), high = session("high", 0.9), unlisted = session("unlisted", 0.1);
        ReportState state = new ReportState();
        JSONObject json = new JSONObject("{\"views\":[{\"id\":\"low\"}]}");

        ReportTaskQueue queue = new ReportTaskQueue();
        queue.add(new VisibilityReportTask(state, new HashSet<>(Arrays.asList("low", "high")), json, 0.5));
        // The same hierarchy again: nothing is sent, not even to the newly listed session.
        queue.add(new VisibilityReportTask(state, new HashSet<>(Arrays.asList("low", "high", "unlisted")), new JSONObject(json.toString()), 0.5));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AdViewState.AdState.AD_STATE_VISIBLE, low.viewState.state);
        assertEquals("setNativeViewHierarchy(" + JSONObject.quote(json.toString()) + ")",
                shadowOf((WebView) low.viewState.getNativeView()).getLastEvaluatedJavascript());
        // high is listed but above the ratio, so it gets neither a state nor any JavaScript.
        assertNull(high.viewState.state);
        assertNull(shadowOf((WebView) high.viewState.getNativeView()).getLastEvaluatedJavascript());
        assertNull(unlisted.viewState.state);
        // The same object, not the second task's equal copy, shows that the unchanged repeat left
        // the state alone.
        assertSame(json, state.state);
        assertNull(queue.currentTask);
        assertTrue(queue.pending.isEmpty());
    }
}
