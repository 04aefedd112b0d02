/*
 * Asks PackageManager for the package's info; a NameNotFoundException means not installed, and any
 * successful lookup means installed.
 */
package com.cynelin.ectsclient.utils;

import android.content.pm.PackageManager;

/** Whether an app is installed on the device. */
public class CheckApps {

    public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
