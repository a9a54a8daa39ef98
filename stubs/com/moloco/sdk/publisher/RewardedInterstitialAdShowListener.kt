// Stand-in for the Moloco SDK's rewarded-interstitial show listener type. No Moloco SDK, no
// network; no ad is ever shown.
package com.moloco.sdk.publisher

interface RewardedInterstitialAdShowListener
