// Stand-in for the host: Cobblemon's EmptyPokeBallEntity (com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity).
// On the server, a hit on a Pokémon posts THROWN_POKEBALL_HIT; the ball is used up by the capture it starts, or
// dropped as an item when the hit is cancelled.
package com.cobblemon.mod.common.entity.pokeball

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_1309
import net.minecraft.class_1542
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_3857
import net.minecraft.class_3966

class EmptyPokeBallEntity(val pokeBall: PokeBall, world: class_1937, ownerEntity: class_1309) : class_3857(world, ownerEntity) {
    var capturing: PokemonEntity? = null
        private set

    override fun method_7454(hitResult: class_3966) {
        val pokemon = hitResult.method_17782() as? PokemonEntity ?: return
        if (method_37908().field_9236) return
        val event = ThrownPokeballHitEvent(this, pokemon)
        CobblemonEvents.THROWN_POKEBALL_HIT.post(event)
        if (event.isCanceled) {
            val item = class_1542(method_37908(), class_1799(pokeBall.item))
            item.method_33574(method_19538())
            method_37908().method_8649(item)
            discard()
        } else {
            capturing = pokemon
        }
    }
}
