// Stand-in for the Moloco SDK adapter's waterfall load. No Moloco SDK and no network: the load
// reports failure to its listener at once.
package com.moloco.sdk.adapter

import android.content.Context
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.FullscreenAd

@Suppress("UNUSED_PARAMETER")
fun FullscreenAd<*>.loadAd(
    context: Context,
    adFormatType: AdFormatType,
    adUnitId: String,
    userId: String?,
    publisherVersionCode: String,
    publisherVersionName: String,
    adLoadListener: AdLoad.Listener?,
    mediationType: MediationType,
    bidRequestJson: String,
) {
    adLoadListener?.onAdLoadFailed("No Moloco SDK in this build: $adUnitId")
}
