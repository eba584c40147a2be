// Stand-in for the host: Cobblemon's CobblemonEvents (com.cobblemon.mod.common.api.events.CobblemonEvents), the one
// event the mod observes.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import com.cobblemon.mod.common.api.reactive.EventObservable

object CobblemonEvents {
    @JvmField
    val THROWN_POKEBALL_HIT = EventObservable<ThrownPokeballHitEvent>()
}
