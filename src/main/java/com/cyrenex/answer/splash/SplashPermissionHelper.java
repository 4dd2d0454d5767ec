/*
 * Asks SplashActivity for storage-write and phone-state permissions and turns the outcome into a
 * call to startApp or onPermissionDenied. requestPermissions starts the app at once when both are
 * held, and otherwise requests them with code 0, which onPermissionsResult later matches. Every
 * path through case 0 ends in startApp, either directly or through onPermissionDenied.
 */
package com.cyrenex.answer.splash;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.cyrenex.answer.R;

import permissions.dispatcher.PermissionUtils;

final class SplashPermissionHelper {

  /**
   * Both permissions are checked and requested together, so holding only one still triggers the
   * request.
   */
  private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

  static void requestPermissions(SplashActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
      activity.startApp();
    } else {
      // The code 0 here must match case 0 in onPermissionsResult.
      ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
    }
  }


  static void onPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        // For target SDKs below M the current permission state is checked directly, not
        // grantResults.
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
          activity.onPermissionDenied();
          break;
        }

        // All results must be granted for the app to start without a notice.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.startApp();
          break;
        }

        // With no rationale to show (the user chose not to be asked again), a different notice is
        // shown and startup continues.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
          Toast.makeText(activity, R.string.permission_write_storage_never_ask_again, Toast.LENGTH_SHORT).show();
          activity.startApp();
        } else {
          activity.onPermissionDenied();
        }
        break;
    }
  }


}
