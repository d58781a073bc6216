// Stand-in for the android-customtabs helper: opens a URL in a Custom Tab when a browser supports them, else through a fallback.
package saschpe.android.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

public final class CustomTabsHelper {
    /** Extra naming a service the browser binds to, keeping the app's process alive while the tab is open. */
    static final String EXTRA_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    /** Opens a URI when no Custom Tabs browser is installed. */
    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }

    private CustomTabsHelper() {
    }

    /** Names this app's KeepAliveService in the tab intent. */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        if (context == null) return;
        Intent keepAlive = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getName());
        intent.putExtra(EXTRA_KEEP_ALIVE, keepAlive);
    }

    /** Launches the tab in a browser that supports Custom Tabs, or hands the URI to the fallback. */
    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        if (context == null) return;
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (packageName == null) {
            if (fallback != null) fallback.openUri(context, uri);
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(context, uri);
    }
}
