package com.talrivel.neixun;

import android.app.ProgressDialog;

import com.talrivel.course.base.BaseVideoActivity;

/**
 * Base of the internal-training (neixun) course screen with its video player, as
 * BaseVideoActivity, plus a progress dialog the screen hands in.
 */
public abstract class NXBaseVideoActivity extends BaseVideoActivity {

    private ProgressDialog shownDialog;

    /** Shows the given progress dialog until cancelDialog. */
    public void showDialog(ProgressDialog progressDialog) {
        shownDialog = progressDialog;
        progressDialog.show();
    }

    public void cancelDialog() {
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        shownDialog = null;
    }
}
