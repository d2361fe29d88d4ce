// Stand-in for the viewability measurement SDK, served by no registry: see README.
package libs.viewability.measurement.sdk.core.session;

import libs.viewability.measurement.sdk.core.model.AdViewSession;

import java.util.ArrayList;
import java.util.List;

/** The measurement session of the app: the ad views it follows. */
public class AdSession {
    public static AdSession instance = new AdSession();

    private final List<AdViewSession> viewSessions = new ArrayList<>();

    public List<AdViewSession> getViewSessions() {
        return viewSessions;
    }
}
