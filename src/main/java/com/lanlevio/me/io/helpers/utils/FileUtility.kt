package com.lanlevio.me.io.helpers.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanlevio.me.io.screens.activities.ViewEditorActivity
import com.lanlevio.me.io.screens.activities.ViewFileActivity
import com.torvaren.ecxelreader.util.LanguageUtil
import java.io.File

/**
 * Opens documents in the viewer (ViewFileActivity) or the editor (ViewEditorActivity), passing the
 * ad settings the viewer reads.
 */
object FileUtility {
    /** Mode that opens a document for editing. */
    const val MODE_EDIT = 1

    /**
     * Applies the language stored by the app's language screen to the context, also when the
     * viewer is started on its own (restored after the process was killed).
     */
    fun setLocale(context: Context) {
        LanguageUtil.setLanguage(context)
    }

    @JvmStatic
    fun openFile(activity: Activity, uri: Uri, mode: Int, styleAdsReadFile: Long,
                 isUseBannerReadFileNew: Boolean, isUseInterReadFileNew: Boolean) {
        activity.startActivity(buildIntent(activity, uri, mode == MODE_EDIT, styleAdsReadFile,
                isUseBannerReadFileNew, isUseInterReadFileNew))
    }

    @JvmStatic
    fun openFile(activity: Activity, file: File, mode: Int, styleAdsReadFile: Long,
                 isUseBannerReadFileNew: Boolean, isUseInterReadFileNew: Boolean) {
        openFile(activity, Uri.fromFile(file), mode, styleAdsReadFile, isUseBannerReadFileNew, isUseInterReadFileNew)
    }

    /**
     * Opens a document received from another app, which reached the app through the splash screen.
     * The title is the last segment of the Uri, which the viewer reads from the data itself.
     */
    @JvmStatic
    fun openFile(activity: Activity, uri: Uri, mode: Int, styleAdsReadFile: Long, title: String,
                 isUseBannerReadFileNew: Boolean, isUseInterReadFileNew: Boolean) {
        val intent = buildIntent(activity, uri, mode == MODE_EDIT, styleAdsReadFile,
                isUseBannerReadFileNew, isUseInterReadFileNew)
        intent.putExtra("FROM_SPLASH", true)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openEdit(activity: Activity, file: File, mode: Int, styleAdsReadFile: Long,
                 isUseBannerReadFileNew: Boolean, isUseInterReadFileNew: Boolean) {
        activity.startActivity(buildIntent(activity, Uri.fromFile(file), true, styleAdsReadFile,
                isUseBannerReadFileNew, isUseInterReadFileNew))
    }

    /**
     * Opens a newly created document in the editor. The ad style follows the banner flags: 3 is the
     * collapsible banner, 1 the plain banner and 0 no banner.
     */
    @JvmStatic
    fun editFile(activity: Activity, file: File, mode: Int, isUseBannerReadFile: Boolean,
                 isUseCollapsibleBannerReadFile: Boolean, isUseBannerReadFileNew: Boolean,
                 isUseInterReadFileNew: Boolean) {
        val style = when {
            isUseCollapsibleBannerReadFile -> 3L
            isUseBannerReadFile -> 1L
            else -> 0L
        }
        activity.startActivity(buildIntent(activity, Uri.fromFile(file), true, style,
                isUseBannerReadFileNew, isUseInterReadFileNew))
    }

    private fun buildIntent(activity: Activity, uri: Uri, edit: Boolean, styleAdsReadFile: Long,
                            isUseBannerReadFileNew: Boolean, isUseInterReadFileNew: Boolean): Intent {
        val target = if (edit) ViewEditorActivity::class.java else ViewFileActivity::class.java
        val intent = Intent(activity, target)
        intent.data = uri
        intent.putExtra("style_ads_read_file", styleAdsReadFile)
        intent.putExtra("is_use_banner_read_file_new", isUseBannerReadFileNew)
        intent.putExtra("is_use_inter_read_file_new", isUseInterReadFileNew)
        return intent
    }
}
