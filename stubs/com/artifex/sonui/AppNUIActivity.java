// Stand-in for the app-facing activity of the office renderer SDK (com.artifex.sonui). The
// renderer is not rebuilt and nothing touches the network: the content is the app's "nui_toolbar"
// layout (when it exists) above a TextView with the opened document's name. Nothing is rendered.
package com.artifex.sonui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artifex.sonui.editor.NUIActivity;

public class AppNUIActivity extends NUIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int toolbar = getResources().getIdentifier("nui_toolbar", "layout", getPackageName());
        if (toolbar != 0) {
            getLayoutInflater().inflate(toolbar, root, true);
        }
        TextView name = new TextView(this);
        Uri data = getIntent().getData();
        String segment = data == null ? null : data.getLastPathSegment();
        name.setText(segment == null ? "" : segment);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        name.setPadding(padding, padding, padding, padding);
        root.addView(name);
        setContentView(root);
    }
}
