package com.meituan.android.pay.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.utils.PayDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CameraAltClickListener;
import unnamed.CameraAutoFocusListener;
import unnamed.CameraClickListener;
import unnamed.CameraDialogListener;
import unnamed.CameraHideCallback;
import unnamed.PermissionUtils;

/**
 * The card scan: the camera's preview, kept in focus; the shot goes to DisplayCardNumActivity,
 * where the number is confirmed, and comes back here under {@link #EXTRA_CARD_NUM}. "Type it in"
 * closes the scan without a number.
 */
public class MTCCameraActivity extends PayBaseActivity implements SurfaceHolder.Callback {
    public static final String EXTRA_CARD_NUM = "card_num";
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CONFIRM = 2;

    private Camera camera;
    private SurfaceHolder holder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpay__activity_camera);
        holder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
        holder.addCallback(this);
        findViewById(R.id.take_photo).setOnClickListener(CameraClickListener.create(this));
        findViewById(R.id.input_manually).setOnClickListener(CameraAltClickListener.create(this));
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.cancelAutoFocus();
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && PermissionUtils.isPermissionGranted(grantResults[0])) {
            openCamera();
        } else {
            PermissionUtils.showPermissionDeniedDialog(this, getString(R.string.mpay__camera_permission_denied),
                    REQUEST_PERMISSION, CameraHideCallback.create(this));
        }
    }

    /** Opens the camera and starts its preview, focusing; a camera that does not open is said in a dialog. */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.autoFocus(CameraAutoFocusListener.getInstance());
        } catch (IOException | RuntimeException e) {
            camera = null;
            new PayDialog.Builder(this).setMessage(getString(R.string.mpay__camera_open_failed)).setCancelable(false)
                    .setPositiveButton(getString(R.string.mpay__camera_ok), CameraDialogListener.create(this))
                    .build().show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException ignored) {
                // the preview stays dark; the shot is still taken
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFIRM && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /** The shutter: the shot is kept in the cache and shown for the number to be confirmed. */
    public static void handleClick(MTCCameraActivity activity, View view) {
        if (activity.camera == null) {
            return;
        }
        activity.camera.takePicture(null, null, (data, camera) -> {
            File photo = new File(activity.getCacheDir(), "mpay_card.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(data);
            } catch (IOException e) {
                photo.delete();
            }
            camera.startPreview();
            activity.startActivityForResult(new Intent(activity, DisplayCardNumActivity.class)
                    .putExtra(DisplayCardNumActivity.EXTRA_PHOTO, photo.getPath()), REQUEST_CONFIRM);
        });
    }

    /** "Type it in": back to the form without a number. */
    public static void handleAltClick(MTCCameraActivity activity, View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /** A focus that did not settle is tried again. */
    public static void handleAutoFocus(boolean success, Camera camera) {
        if (!success) {
            camera.autoFocus(CameraAutoFocusListener.getInstance());
        }
    }

    /** The dialog of a camera that did not open: the scan ends. */
    public static void handleDialog(MTCCameraActivity activity, Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    /** The camera permission was refused for good: the scan ends. */
    public static void handleCancel(MTCCameraActivity activity) {
        activity.finish();
    }
}
