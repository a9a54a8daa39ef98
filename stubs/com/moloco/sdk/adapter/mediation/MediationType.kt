// Stand-in for the Moloco SDK's mediation type names. No Moloco SDK, no network.
package com.moloco.sdk.adapter.mediation

enum class MediationType {
    CUSTOM
}
