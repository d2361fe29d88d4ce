// Stand-in for the viewability measurement SDK, served by no registry: see README.
package libs.viewability.measurement.sdk.core.state;

import android.view.View;

/** What is known of an ad view: its visible ratio and its state, null until one is set. */
public class AdViewState {
    public enum AdState {
        AD_STATE_VISIBLE
    }

    public double ratio;
    public AdState state;
    private final View nativeView;

    public AdViewState(View nativeView, double ratio) {
        this.nativeView = nativeView;
        this.ratio = ratio;
    }

    public View getNativeView() {
        return nativeView;
    }
}
