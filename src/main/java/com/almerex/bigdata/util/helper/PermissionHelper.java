/*
 * Runtime permission helper, kept as a singleton created on first use. hasPermissions asks
 * filterUngranted for the permissions still missing and treats a null result as all granted.
 * requestPermissions forwards to ActivityCompat, and getDeniedPermissions reads back grant
 * results, also returning null when nothing is denied.
 */
package com.almerex.bigdata.util.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final int REQUEST_CODE = 0x0b;

    /**
     * Display labels for the same three permissions defined below.
     */
    public static final String PERMISSION_LABEL_RECORD_AUDIO = "录音权限";
    public static final String PERMISSION_LABEL_STORAGE = "存储空间权限";
    public static final String PERMISSION_LABEL_CAMERA = "相机权限";



    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;


    public static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }


    public boolean hasPermissions(Context context,Activity activity,String[] permissions){

        // Before Android 6.0 permissions are granted at install time, so nothing is checked.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }else{
            return filterUngranted(context,permissions) == null;
        }
    }

    private String[] filterUngranted(Context context, String[] permissions) {
        String[] result;
        // Null or empty input yields null, which hasPermissions reads as everything granted.
        if (permissions == null || permissions.length <= 0) {
            result = null;
        } else {
            String keeps = "";
            for (String permission : permissions) {
                // Blank entries are skipped, and a check that throws leaves that permission out of
                // the result.
                if (!permission.trim().equals("")) {
                    try {
                        if (!isGranted(context, permission)) {
                            keeps += permission + ",";
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // Example: with CAMERA granted and RECORD_AUDIO not, keeps is
            // "android.permission.RECORD_AUDIO," and split drops the trailing empty part, giving
            // one entry.
            result = !keeps.equals("") ? keeps.split(",") : null;
        }
        return result;
    }

    private boolean isGranted(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, String[] permissions, final int requestCode){
        // A null or empty array makes no request at all.
        if(permissions != null && permissions.length > 0){
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Takes arrays shaped like those of onRequestPermissionsResult and matches them by index.
     * Returns null rather than an empty array when everything was granted.
     */
    public String[] getDeniedPermissions(@NonNull String permissions[], @NonNull int[] grantResults){
        List<String> denied = new ArrayList();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
               denied.add(permissions[i]);
            }
        }
        return denied.size() > 0 ? denied.toArray(new String[denied.size()]) : null;
    }

}
