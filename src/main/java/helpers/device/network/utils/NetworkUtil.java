/*
 * Asks ConnectivityManager for the active network on every call and caches nothing. Availability
 * needs only a connected network, while the Wi-Fi and mobile checks also compare its type. A null
 * active network, as when offline, makes every check false.
 */
package helpers.device.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers from the active network: connected at all, on Wi-Fi, on mobile data.
 */
public class NetworkUtil {

    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return isConnectedOn(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnectedOn(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnectedOn(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        // A connected network of another type, such as Ethernet, gives false for both type checks.
        return info != null && info.isConnected() && info.getType() == type;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
