/*
 * Builds the picker screen in code. onCreate loads every image file path from MediaStore, newest
 * first, into paths, and seeds checked with the "selected" extra. The grid draws each path as a
 * file Uri, dimmed when that Uri is in checked. Taps toggle membership within maxCount and redraw
 * the grid. Done returns checked as "results" with RESULT_OK. Both lists are touched only on the
 * UI thread.
 */
package com.sankuai.meituan.android.knb.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader3;
import unnamed.UrlUtils;

/**
 * The photo picker a page's chooseImage opens ({@link UrlUtils#buildPhotoSelectIntent}): the
 * device's pictures, newest first; a tap checks or unchecks one (at most "max_count"), done
 * ("done_text") returns the checked pictures' file URIs in "results".
 */
public class PhotoSelectActivity extends Activity {
    /**
     * Index i here is grid position i; the adapter is built over this same list.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Holds the checked pictures in the order they were checked, with preselected ones first.
     */
    private final ArrayList<Uri> checked = new ArrayList<>();
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 9 when the caller passes no limit.
        maxCount = getIntent().getIntExtra("max_count", 9);
        ArrayList<Uri> selected = (ArrayList<Uri>) getIntent().getSerializableExtra("selected");
        if (selected != null) {
            checked.addAll(selected);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty and the grid blank; column 0 is DATA, the only column
        // requested.
        while (cursor != null && cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        if (cursor != null) {
            cursor.close();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        // The title row is hidden when the "title" extra is missing or empty.
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when the grid offers one and otherwise makes a new
                // one.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                Uri uri = Uri.fromFile(new File(getItem(position)));
                ImageLoader3.load(getContext(), uri.toString(), image, -1, -1);
                // contains uses Uri equality, so a preselected Uri dims a cell only when it equals
                // Uri.fromFile of that path.
                image.setAlpha(checked.contains(uri) ? 0.5f : 1f);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.fromFile(new File(paths.get(position)));
                // remove both tests and unchecks; an unchecked picture is added only below the
                // limit. With maxCount 9 and 9 checked, tapping a new picture changes nothing,
                // while tapping a checked one still unchecks it.
                if (!checked.remove(uri) && checked.size() < maxCount) {
                    checked.add(uri);
                }
                ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        Button done = new Button(this);
        // hasExtra is tested rather than null, so an empty "done_text" still replaces the built-in
        // label.
        done.setText(getIntent().hasExtra("done_text") ? getIntent().getStringExtra("done_text") : "完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("results", checked));
                finish();
            }
        });
        root.addView(title);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }
}
