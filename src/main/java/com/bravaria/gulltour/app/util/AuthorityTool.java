package com.bravaria.gulltour.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Static helpers that ask an Activity for groups of runtime permissions. The results go to that
 * Activity's onRequestPermissionsResult.
 */
public class AuthorityTool {
    /**
     * Every group uses this same request code 1, so a result handler can tell the groups apart
     * only by the permissions returned.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};



    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    private static String[] PERMISSIONS_PHONE = {
            Manifest.permission.READ_PHONE_STATE};

    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA};

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        try {
            // Any missing entry requests the whole group. This happens once, even when several
            // entries are missing.
            for (String permmision : PERMISSIONS_STORAGE) {
                int permission = ActivityCompat.checkSelfPermission(activity, permmision);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                    break;
                }
            }
        }catch (Exception e){
            // Exceptions are only logged, and the caller gets no result or signal.
            e.printStackTrace();
        }


    }


    /**
     * 申请定位权限
     */
    public static void verifyLocationPermissions(Activity activity) {
        // Check if we have location permission
        try {
            // ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION are checked and requested together.
            for (String permmision : PERMISSIONS_LOCATION) {
                int permission = ActivityCompat.checkSelfPermission(activity, permmision);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_LOCATION,
                            REQUEST_EXTERNAL_STORAGE
                    );
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 申请相机权限
     */
    public static void verifyCameraPermissions(Activity activity) {
        // Check if we have camera permission
        try {
            for (String permmision : PERMISSIONS_CAMERA) {
                int permission = ActivityCompat.checkSelfPermission(activity, permmision);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_CAMERA,
                            REQUEST_EXTERNAL_STORAGE
                    );
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Covers READ_PHONE_STATE only, despite the name.
     */
    public static void verifyLocationPhone(Activity activity){
        try {
            for (String permmision : PERMISSIONS_PHONE) {
                int permission = ActivityCompat.checkSelfPermission(activity, permmision);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_PHONE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
