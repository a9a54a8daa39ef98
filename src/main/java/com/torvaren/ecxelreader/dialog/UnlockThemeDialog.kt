/*
 * Offers a locked template two ways: through the premium screen or by watching a rewarded ad, with
 * a native ad shown in the meantime. The view setup calls the ad-show listener and onDestroy calls
 * its hide counterpart, so a caller that sets onAdShowListener gets a paired signal over the
 * dialog's life. The watch button loads a rewarded ad and shows it as soon as it arrives. Earning
 * the reward closes the dialog and records the template name in shared preferences, while a failed
 * load hides the watch-ads row.
 */
package com.torvaren.ecxelreader.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.torvaren.ecxelreader.R
import com.torvaren.ecxelreader.databinding.DialogUnlockThemeBinding
import com.torvaren.ecxelreader.ui.activity.PremiumActivity
import com.torvaren.ecxelreader.ui.adapter.TemplateXlsxAdapter
import com.torvaren.ecxelreader.util.SharePrefUtils
import io.sad.monster.util.AdsUtil

/**
 * templateName is recorded as unlocked once a rewarded ad is earned. A null name unlocks nothing.
 * The name is kept in the arguments, which a recreated dialog gets back.
 */
class UnlockThemeDialog(templateName: String? = null) : DialogFragment() {

    init {
        // The name is stored only when it is non-null, so a null name leaves the arguments unset
        // and the getter below returns null.
        if (templateName != null) arguments = Bundle().apply { putString("templateName", templateName) }
    }

    /**
     * This is a getter rather than a stored copy, so it always reads the current arguments bundle.
     */
    val templateName: String? get() = arguments?.getString("templateName")

    private lateinit var binding: DialogUnlockThemeBinding

    /**
     * A plain property that is not kept in the arguments, so a recreated dialog starts with it
     * null.
     */
    var onAdShowListener: TemplateXlsxAdapter.OnAdShowListener? = null

    /**
     * Holds the last loaded ad and is reset to null when a load fails.
     */
    private var rewardedAd: RewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ExitDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Tùy chỉnh kích thước dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUnlockThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showNativeAd()
        // This call is paired with onAdHide in onDestroy.
        onAdShowListener?.onAdShow()
        binding.imgClose.setOnClickListener {
            dismiss()
        }

        binding.btnContinue.setOnClickListener {
            dismiss()
            // Opens the premium screen as the alternative to watching an ad.
            startActivity(Intent(context, PremiumActivity::class.java))
        }

        binding.btnWatchAds.setOnClickListener {
            // Each tap starts a separate load request.
            showRewardedAd()
        }
    }

    private fun showRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        // Both callbacks hide the spinner, so it stays visible only while the request is pending.
        binding.pbLoadingReward.visibility = View.VISIBLE
        RewardedAd.load(requireContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.pbLoadingReward.visibility = View.GONE
                // Hides the whole watch-ads row, leaving the premium button as the remaining way
                // to unlock.
                binding.rlWatchAds.visibility = View.GONE
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                binding.pbLoadingReward.visibility = View.GONE
                rewardedAd = ad
                // Shown as soon as it loads, unless the dialog was closed meanwhile. The reward
                // callback dismisses the dialog, even with the host's state saved under the ad, and
                // then stores the template name.
                val host = activity ?: return
                // The lambda is the reward callback and runs only when the user earns the reward.
                rewardedAd!!.show(host) {
                    dismissAllowingStateLoss()
                    // The captured host is used here instead of the fragment's context, because
                    // the fragment may already be detached after the dismissal.
                    templateName?.let { SharePrefUtils.addNamesFileReward(host, it) }
                }
            }
        })
    }

    private fun showNativeAd() {
        // Fills the nativeUnlockTemplate container with the ad for the "NATIVE_UNLOCK_TEMPLATE"
        // key, using the library's admob_native_new layout. The activity passed here may be null.
        AdsUtil.showCustomNativeAds(
            activity,
            "NATIVE_UNLOCK_TEMPLATE",
            binding.nativeUnlockTemplate,
            io.sad.monster.R.layout.admob_native_new,
            -1
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after any close, whether by the close button, the premium button or the reward
        // callback, so the listener's hide call follows its show call.
        onAdShowListener?.onAdHide()
    }

}
