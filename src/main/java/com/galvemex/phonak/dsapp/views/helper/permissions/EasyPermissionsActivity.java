/*
 * The grantPermission methods store the requested set and pass it to grantPermissionThenExecute.
 * That method calls permissionGranted at once if every permission is already held; otherwise it
 * asks through EasyPermissions with a rationale string. System results come back through
 * onRequestPermissionsResult. The library then runs afterPermissionGranted on a full grant and
 * onPermissionsDenied otherwise. mRequestedPermissions is shared state, read again after the user
 * returns from the settings screen.
 */
package com.galvemex.phonak.dsapp.views.helper.permissions;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses call a grantPermission method and get exactly one of permissionGranted or
 * permissionDenied. On a permanent denial the settings dialog shows first, and the permissions
 * held on return from it decide which one is called.
 */
public abstract class EasyPermissionsActivity extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks
{
    private static final int REQUEST_CODE_PERMISSION = 1000;

    protected abstract void permissionGranted();

    protected abstract void permissionDenied();

    private static final String TAG = EasyPermissionsActivity.class.getSimpleName();

    /**
     * The last requested set, overwritten by each grantPermission call; it stays null until the
     * first one.
     */
    private String[] mRequestedPermissions;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither the library callbacks nor the annotated method run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // Only logs; the grant path runs through the annotated method instead, which the library
        // calls only when all requested permissions are granted.
        Log.d(TAG, "onPermissionsGranted() called with: requestCode = [" + requestCode + "], " +
            "perms = [" + perms + "]");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        Log.w(TAG, "onPermissionsDenied() called with: requestCode = [" + requestCode + "], perms = [" + perms + "]");

        // After "don't ask again", a new request would fail silently, so the user is sent to the
        // settings dialog and the result is decided in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            AppSettingsDialog ad = new AppSettingsDialog.Builder(this).build();
            ad.show();
        }
        else
        {
            permissionDenied();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Returned from the app settings screen, which gives no useful result; check what is held now.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
        {
            // Example: on return from settings with coarse location granted but fine location not,
            // hasPermissions is false and permissionDenied runs.
            if (mRequestedPermissions != null && EasyPermissions.hasPermissions(this, mRequestedPermissions))
            {
                permissionGranted();
            }
            else
            {
                permissionDenied();
            }
        }
    }


    // Runtime permission helper methods
    protected void grantPermissionPhone()
    {

        String[] permission = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };

        grantPermissionThenExecute(permission, R.string.phone_permission_rationale);
    }


    protected void grantPermissionLocation()
    {
        // Both must be granted for the request to count as granted.
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        grantPermissionThenExecute(permission, R.string.dap_permission_location_message);
    }

    protected void grantPermissionCameraAndMicrophone()
    {
        // Phone state is included along with camera and microphone, so all three must be granted.
        String[] permission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        };

        grantPermissionThenExecute(permission, R.string.conference_permission_camera_audio_phone_message);
    }

    private void grantPermissionThenExecute(String[] permission, int stringRationale)
    {
        Log.d(TAG, "grantPermissionThenExecute() called with: permission = [" + Arrays.toString(permission) + "]");
        // Saved before requesting so onActivityResult can check the same set later.
        mRequestedPermissions = permission;

        if(EasyPermissions.hasPermissions(this, permission))
        {
            // Already held: no dialog appears and permissionGranted runs right away.
            afterPermissionGranted();
        }
        else
        {
            EasyPermissions.requestPermissions(this, getString(stringRationale), REQUEST_CODE_PERMISSION, permission);
        }
    }

    /**
     * The library calls this private method by reflection when every permission for this request
     * code is granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void afterPermissionGranted()
    {
        permissionGranted();
    }
}
