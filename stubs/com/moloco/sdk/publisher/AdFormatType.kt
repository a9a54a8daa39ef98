// Stand-in for the Moloco SDK's ad format names. No Moloco SDK, no network.
package com.moloco.sdk.publisher

enum class AdFormatType {
    INTERSTITIAL, REWARDED
}
