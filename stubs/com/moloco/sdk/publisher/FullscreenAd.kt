// Stand-in for the Moloco SDK's FullscreenAd type (L: its show listener). No Moloco SDK, no
// network; nothing here implements it.
package com.moloco.sdk.publisher

interface FullscreenAd<L> : AdLoad
