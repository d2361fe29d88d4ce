// Stand-in for the viewability measurement SDK, served by no registry: see README.
package libs.viewability.measurement.sdk.core.model;

import libs.viewability.measurement.sdk.core.state.AdViewState;

/** One ad view followed by the session. */
public class AdViewSession {
    public final String id;
    public final AdViewState viewState;

    public AdViewSession(String id, AdViewState viewState) {
        this.id = id;
        this.viewState = viewState;
    }
}
