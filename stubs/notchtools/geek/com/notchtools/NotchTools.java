package notchtools.geek.com.notchtools;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;

/**
 * Replacement for the notch library, which no registry serves: the notch height is the top safe
 * inset of the display cutout of the window's display.
 */
public class NotchTools {
    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    public int getNotchHeight(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0;
        }
        DisplayCutout cutout = window.getWindowManager().getDefaultDisplay().getCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
