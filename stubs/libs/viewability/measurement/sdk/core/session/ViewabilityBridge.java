// Stand-in for the viewability measurement SDK, served by no registry: see README.
package libs.viewability.measurement.sdk.core.session;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/** Hands events to the measurement script of an ad's WebView. */
public class ViewabilityBridge {
    public static final ViewabilityBridge instance = new ViewabilityBridge();

    /** Calls the script function named by the event with the data as a string; other views get nothing. */
    public void sendEvent(View view, String event, String data) {
        if (view instanceof WebView) {
            ((WebView) view).evaluateJavascript(event + "(" + JSONObject.quote(data) + ")", null);
        }
    }
}
