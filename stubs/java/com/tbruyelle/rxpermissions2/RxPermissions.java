// Stand-in for RxPermissions2's com.tbruyelle.rxpermissions2.RxPermissions: emits whether all the permissions are
// granted (checked at subscription); it shows no request dialog.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                // Given no permissions, this stub emits true, while RxPermissions rejects an empty
                // list with IllegalArgumentException.
                return true;
            }
        });
    }
}
