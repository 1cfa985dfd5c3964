/*
 * Turns the files the user picked into picture entries for the page, on a background thread.
 * doInBackground reads the first TaskParams and, for each file, either reports it as it is
 * (original) or decodes it shrunk to fit the requested width and height and writes a new JPEG
 * (resize). Files that cannot be decoded or written drop out silently. If none survive, the
 * response is code 1 "no image"; otherwise it is code 0 with the survivors in file order. The
 * callback gets the response on the UI thread.
 */
package com.sankuai.meituan.android.knb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseImageHandler2;

/**
 * Scales the pictures the user chose (or took) down to the width and height the page asked for,
 * writes them as JPEG files and answers the page with their paths and sizes. "original" keeps the
 * files as they are.
 */
public class ResizeImageTask extends AsyncTask<ResizeImageTask.TaskParams, Void, ChooseImageHandler2.ChooseImageResponse> {
    private final ChooseImageHandler2.ChooseImageCallback callback;

    public ResizeImageTask(ChooseImageHandler2.ChooseImageCallback callback) {
        this.callback = callback;
    }

    /**
     * file lists the pictures in the order the page will see them; specs carries the requested
     * limits and the original flag, and may be null.
     */
    public static class TaskParams {
        public List<File> file;
        public ChooseImageHandler2.ChooseImageResult specs;
    }

    @Override
    protected ChooseImageHandler2.ChooseImageResponse doInBackground(TaskParams... params) {
        TaskParams task = params[0];
        List<ChooseImageHandler2.ImageInfo> images = new ArrayList<>();
        for (File file : task.file) {
            ChooseImageHandler2.ImageInfo info = task.specs != null && task.specs.isOriginal()
                    ? original(file) : resize(file, task.specs);
            if (info != null) {
                images.add(info);
            }
        }
        ChooseImageHandler2.ChooseImageResponse response = new ChooseImageHandler2.ChooseImageResponse();
        if (images.isEmpty()) {
            response.setCode(1);
            response.setMessage("no image");
            return response;
        }
        ChooseImageHandler2.ChooseImageData data = new ChooseImageHandler2.ChooseImageData();
        data.setImages(images);
        response.setCode(0);
        response.setData(data);
        return response;
    }

    @Override
    protected void onPostExecute(ChooseImageHandler2.ChooseImageResponse response) {
        if (callback != null) {
            callback.onResult(response);
        }
    }

    /**
     * Reads only the header (inJustDecodeBounds), so no pixels are loaded; a non-positive width
     * means the file is not a decodable picture and it is skipped.
     */
    private static ChooseImageHandler2.ImageInfo original(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0) {
            return null;
        }
        return info(file.getPath(), bounds.outWidth, bounds.outHeight);
    }

    private static ChooseImageHandler2.ImageInfo resize(File file, ChooseImageHandler2.ChooseImageResult specs) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0) {
            return null;
        }
        // A missing spec or a width or height of 0 means no limit on that side; with both
        // unlimited the loop below never runs and scale stays 1.
        int maxWidth = specs != null && specs.getWidth() > 0 ? specs.getWidth() : options.outWidth;
        int maxHeight = specs != null && specs.getHeight() > 0 ? specs.getHeight() : options.outHeight;
        options.inSampleSize = 1;
        // Doubles the sample size while both halved sides still reach the limits, so the decoded
        // bitmap stays at least as large as the target. For example, 4000x3000 with a 1000x1000
        // limit: 2000x1500 passes, 1000x750 fails, so inSampleSize is 2 and the decode gives about
        // 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        // Exact fit within the limits without enlarging: for the 2000x1500 bitmap above,
        // min(1000/2000, 1000/1500) = 0.5 gives 1000x750; Math.max keeps each side at least 1
        // pixel.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true) : bitmap;
        try {
            // Writes to a new file in the default temp folder at JPEG quality 90, leaving the
            // chosen file untouched.
            File out = File.createTempFile("knb_", ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            return info(out.getPath(), scaled.getWidth(), scaled.getHeight());
        } catch (Exception e) {
            // A failed write drops only this picture; the others are still reported.
            return null;
        }
    }

    /**
     * Every entry is labelled "jpeg", whichever branch produced it.
     */
    private static ChooseImageHandler2.ImageInfo info(String path, int width, int height) {
        ChooseImageHandler2.ImageInfo info = new ChooseImageHandler2.ImageInfo();
        info.setPath(path);
        info.setWidth(width);
        info.setHeight(height);
        info.setFormat("jpeg");
        return info;
    }
}
