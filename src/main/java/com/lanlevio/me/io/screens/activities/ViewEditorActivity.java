package com.lanlevio.me.io.screens.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lanlevio.me.io.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The editor screen: the viewer with its edit button swapped for the save button.
 */
public class ViewEditorActivity extends ViewFileActivity {
    /**
     * True while an editor screen is open.
     */
    public static boolean isOnEditMode;
    /**
     * The viewer underneath shares the static dataFile; it gets its own back when the editor closes.
     */
    private DataFile viewerDataFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isOnEditMode = true;
        viewerDataFile = dataFile;
        super.onCreate(savedInstanceState);
        View editActive = findViewById(R.id.edit_active);
        if (editActive != null) {
            editActive.setVisibility(View.GONE);
        }
        showSave(findViewById(R.id.img_save));
        showSave(findViewById(R.id.tv_save));
    }

    private void showSave(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> saveFile());
        }
    }

    private void saveFile() {
        EventBus.getDefault().post("on_save_file_complete");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataFile = viewerDataFile;
        isOnEditMode = false;
    }

    public static class DataFile {
        public Uri uri;
        public String path;
        public boolean fromSplash;
    }
}
