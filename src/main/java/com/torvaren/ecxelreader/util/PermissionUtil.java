/*
 * Checks whether the app holds storage access and shows a dialog that passes the user on to the
 * settings step through a pager adapter's listener. Nothing here requests the permission itself;
 * the listener's onGotoSettingClicked decides what happens next.
 */
package com.torvaren.ecxelreader.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.adapter.MyPagerAdapter;

public class PermissionUtil {

    /**
     * Returns true when storage access is already held: all-files access from Android R on, the
     * read and write storage permissions before.
     */
    public static boolean hasStoragePermission(Context context) {
        if (context == null) {
            return false;
        }
        // From Android R the read and write permissions do not give broad file access, so only the
        // all-files access flag is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Both permissions must be granted; if either is missing the result is false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the storage permission dialog. Allow dismisses it and calls the listener; cancel only
     * dismisses it.
     */
    public static void showDialogPermission(Context context, MyPagerAdapter.OnPagerAdapterListener listener) {
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show in place of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_allow).setOnClickListener(v -> {
            dialog.dismiss();
            // With a null listener, Allow only dismisses the dialog.
            if (listener != null) {
                listener.onGotoSettingClicked();
            }
        });
        dialog.show();
    }
}
