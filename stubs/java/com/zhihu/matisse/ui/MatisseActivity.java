// Stands in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity). There is no gallery here: the
// media it returns are the ones the host set with setNextSelection (as if the user had picked them), kept to the
// requested media types and maximum count; with none set it shows a plain screen where the back key
// returns RESULT_CANCELED.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";

    /** The listener of the pick being made (set by SelectionCreator.forResult). */
    public static OnSelectedListener onSelectedListener;
    private static List<String> nextSelection;

    /** Host hook: the file paths the next picker screen returns. */
    public static void setNextSelection(List<String> paths) {
        nextSelection = paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) setRequestedOrientation(orientation);
        List<String> picked = nextSelection;
        nextSelection = null;
        if (picked != null) {
            returnSelection(picked);
            return;
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("相册不可用，请按返回键");
        setContentView(message);
    }

    private void returnSelection(List<String> picked) {
        List<String> typeNames = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        int maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : picked) {
            if (paths.size() >= maxSelectable) break;
            if (typeNames != null && !offered(typeNames, path)) continue;
            paths.add(path);
            uris.add(Uri.fromFile(new File(path)));
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // Told once at the end here; Matisse tells the listener each time the selection
            // changes.
            if (onSelectedListener != null) onSelectedListener.onSelected(uris, paths);
            // Only paths are returned; Matisse also puts the content uris under
            // extra_result_selection.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    private static boolean offered(List<String> typeNames, String path) {
        for (String name : typeNames) {
            if (MimeType.valueOf(name).covers(path)) return true;
        }
        return false;
    }
}
