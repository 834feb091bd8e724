// Stand-in for UltimateBar (org.zackratos.ultimatebar.UltimateBar): colours the window's status
// bar.
package org.zackratos.ultimatebar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Clears translucent status and paints the status bar in the given colour.
 */
public class UltimateBar {

    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    public void setColorBarForDrawer(int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
