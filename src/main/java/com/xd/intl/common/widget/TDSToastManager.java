package com.xd.intl.common.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Shows one thing at a time: a loading dialog, or a short message that takes its place.
 */
public class TDSToastManager {
    private static final TDSToastManager INSTANCE = new TDSToastManager();
    private ProgressDialog loading;

    public static TDSToastManager instance() {
        return INSTANCE;
    }

    public void showLoading(Activity activity) {
        dismiss();
        loading = ProgressDialog.show(activity, null, null, true);
    }

    public void dismiss() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void showShortMessage(Activity activity, String message) {
        dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
