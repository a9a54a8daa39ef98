/*
 * Presents the app-exit confirmation and chooses its layout from a remote config style value: 1
 * picks the big native layout and any other value picks the normal one. The value is read again in
 * onCreateView, in onViewCreated and in each setup method, so the binding that was inflated and
 * the setup that uses it must agree. Each layout shows a native ad when one is returned and hides
 * the plain exit panel in that case. Both layouts have an exit button that dismisses the dialog
 * and finishes the hosting activity.
 */
package com.torvaren.ecxelreader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torvaren.ecxelreader.R
import com.torvaren.ecxelreader.databinding.DialogExitAppBinding
import com.torvaren.ecxelreader.databinding.DialogExitAppNativeBigBinding
import com.torvaren.ecxelreader.util.RemoteConfigUtil
import io.sad.monster.util.AdsUtil

class ExitDialog : DialogFragment() {

    /**
     * This binding is set only when the style value is not 1, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingNormal: DialogExitAppBinding

    /**
     * Set only when the style value is 1.
     */
    private lateinit var bindingBig: DialogExitAppNativeBigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is built, which happens after onCreate, or the custom
        // theme is not applied.
        setStyle(STYLE_NORMAL, R.style.ExitDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Tùy chỉnh kích thước dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View
    {
        // The value is compared with 1L, so it is a Long, and 0, 2 or any other number falls
        // through to the normal layout.
        if (RemoteConfigUtil.getStyleAdsExit() == 1L)
        {
            bindingBig = DialogExitAppNativeBigBinding.inflate(inflater, container, false)
            return bindingBig.root
        } else
        {
            bindingNormal = DialogExitAppBinding.inflate(inflater, container, false)
            return bindingNormal.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must give the same answer as the check in onCreateView, because each setup method
        // touches only its own binding.
        if (RemoteConfigUtil.getStyleAdsExit() == 1L) {
            setupViewBig()
        }
        else {
            setupViewNormal()
        }
    }

    private fun setupViewBig() {
        val nativeAd = if (RemoteConfigUtil.getStyleAdsExit() == 1L) {
            AdsUtil.getNativeAds("NATIVE_EXIT")
        } else {
            null
        }

        // With no ad, the plain exit panel takes its place.
        if (nativeAd != null) {
            AdsUtil.populateUnifiedNativeAdView(requireContext(), nativeAd, bindingBig.adView, true)
            bindingBig.adView.visibility = View.VISIBLE
            bindingBig.layoutExit.visibility = View.GONE
        } else {
            bindingBig.adView.visibility = View.GONE
            bindingBig.layoutExit.visibility = View.VISIBLE
        }

        bindingBig.tvExit.setOnClickListener {
            dismiss()
            // Finishing the host activity closes the screen that opened this dialog, not just the
            // dialog.
            requireActivity().finish()
        }

        bindingBig.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setupViewNormal() {
        // The normal layout shows a native ad only for style 2. For 0, 3 or any other value,
        // nativeAd is null and the plain exit panel shows.
        val nativeAd = if (RemoteConfigUtil.getStyleAdsExit() == 2L) {
            AdsUtil.getNativeAds("NATIVE_EXIT")
        } else {
            null
        }

        if (nativeAd != null) {
            AdsUtil.populateUnifiedNativeAdView(requireContext(), nativeAd, bindingNormal.adView, true)
            bindingNormal.adView.visibility = View.VISIBLE
            bindingNormal.layoutExit.visibility = View.GONE
        } else {
            bindingNormal.adView.visibility = View.GONE
            bindingNormal.layoutExit.visibility = View.VISIBLE
        }

        bindingNormal.tvExit.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }

        bindingNormal.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
