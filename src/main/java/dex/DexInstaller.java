package dex;

import android.content.Context;

/**
 * Installs secondary dex files on platforms without native multidex (before Android 5). The app's
 * platforms all load them natively, so there is nothing to install.
 */
public class DexInstaller {

    public static void install(Context context) {
    }
}
