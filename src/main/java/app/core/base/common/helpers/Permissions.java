package app.core.base.common.helpers;

import android.Manifest;

public class Permissions {

    /**
     * The runtime permissions the app needs: the camera that VideoActivity opens.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
}
