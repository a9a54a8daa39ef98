// Stand-in for the Moloco SDK's AdLoad. No Moloco SDK and no network: no ad ever loads, and the
// loads here report failure to their listener.
package com.moloco.sdk.publisher

interface AdLoad {
    fun load(bidResponse: String, listener: Listener?)

    interface Listener {
        fun onAdLoadFailed(message: String)
    }
}
