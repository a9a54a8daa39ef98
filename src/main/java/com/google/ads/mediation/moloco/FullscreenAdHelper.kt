/*
 * Gives a fullscreen ad one loading entry point that picks between two paths: with no usable bid
 * response it runs the adapter's own load call with the ad unit, user and mediation details, and
 * otherwise it hands the bid response straight to the ad's load method.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

/**
 * Loads the fullscreen ad from the ad unit when no bid response is available,
 * otherwise from the given bid response.
 */
fun FullscreenAd<RewardedInterstitialAdShowListener>.loadFullscreenAd(
    adUnitId: String,
    userId: String?,
    displayManagerName: String,
    displayManagerVersion: String,
    adFormatType: AdFormatType,
    context: Context,
    loadListener: AdLoad.Listener,
    bidResponse: String?,
    bidToken: String,
    mediationType: MediationType,
) {
    // Null, empty and whitespace-only responses all take the ad-unit path, so " " counts as no
    // response.
    if (bidResponse == null || bidResponse.isBlank()) {
        // The display manager name and version go in as the publisher version code and name, and
        // the bid token goes in as the bid request JSON.
        loadAd(
            context = context,
            adFormatType = adFormatType,
            adUnitId = adUnitId,
            userId = userId,
            publisherVersionCode = displayManagerName,
            publisherVersionName = displayManagerVersion,
            adLoadListener = loadListener,
            mediationType = mediationType,
            bidRequestJson = bidToken,
        )
    } else {
        // Only the bid response and listener are used here, so the ad unit, user, context and
        // token have no effect on this path.
        load(bidResponse, loadListener)
    }
}
