/*
 * Reads the photo path from its intent and shows that image; one click handler serves both buttons
 * and branches on the clicked view's id.
 */
package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

import unnamed.DisplayCardNumClickListener;

/**
 * The scanned card: its photo above the number to confirm. Confirm hands the number (without
 * spaces) back under {@link MTCCameraActivity#EXTRA_CARD_NUM}; retake goes back to the camera.
 */
public class DisplayCardNumActivity extends PayBaseActivity {
    public static final String EXTRA_PHOTO = "photo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo path is decoded after the layout is set; a missing file, as when the camera's
        // write failed and deleted it, decodes to null and leaves the image empty.
        setContentView(R.layout.mpay__activity_display_card_num);
        ((ImageView) findViewById(R.id.card_photo)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PHOTO)));
        findViewById(R.id.confirm).setOnClickListener(DisplayCardNumClickListener.create(this));
        findViewById(R.id.retake).setOnClickListener(DisplayCardNumClickListener.create(this));
    }

    public static void handleClick(DisplayCardNumActivity activity, View view) {
        if (view.getId() == R.id.confirm) {
            // Spaces are stripped, so a typed "6222 0201 2345" comes back as "622202012345".
            String number = ((EditText) activity.findViewById(R.id.card_num)).getText().toString().replace(" ", "");
            // An empty number returns before finish, so the screen stays open for typing; any
            // other click, retake included, finishes with no result set, which the caller reads as
            // RESULT_CANCELED.
            if (number.isEmpty()) {
                return;
            }
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(MTCCameraActivity.EXTRA_CARD_NUM, number));
        }
        activity.finish();
    }
}
