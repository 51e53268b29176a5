/*
 * Activity base that asks for runtime permissions and reports the outcome through two abstract
 * callbacks. The whole group is requested when any one of its permissions is missing. The system's
 * answer comes back to onRequestPermissionsResult under one fixed request code, and the group
 * counts as granted only when every result is granted.
 */
package com.galvemex.common.ui.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Subclasses call a grantPermission method and get exactly one of permissionGranted or
 * permissionDenied: at once when every permission is already held, else after the system's answer.
 */
public abstract class EasyPermissionsActivity extends AppCompatActivity
{
    /**
     * Answers with any other code are passed over here, so other requests in this activity need
     * different codes.
     */
    private static final int REQUEST_CODE_PERMISSION = 1000;

    protected abstract void permissionGranted();

    protected abstract void permissionDenied();

    protected void grantPermissionCoarseLocation()
    {
        grantPermissionThenExecute(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    protected void grantPermissionCameraAndMicrophone()
    {
        // READ_PHONE_STATE is part of this group, so refusing it alone denies all three.
        grantPermissionThenExecute(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE});
    }

    private void grantPermissionThenExecute(String[] permissions)
    {
        for (String permission : permissions)
        {
            // One missing permission is enough to request the whole array again, including the
            // ones already held.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
                return;
            }
        }
        permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION)
        {
            return;
        }
        // A single refusal makes the whole group denied.
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                permissionDenied();
                return;
            }
        }
        // An empty result array counts as denied, not granted.
        if (grantResults.length > 0)
        {
            permissionGranted();
        }
        else
        {
            permissionDenied();
        }
    }
}
