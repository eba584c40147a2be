// Stand-in for the host: Cobblemon's ThrownPokeballHitEvent (com.cobblemon.mod.common.api.events.pokeball).
package com.cobblemon.mod.common.api.events.pokeball

import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity

class ThrownPokeballHitEvent(val pokeBall: EmptyPokeBallEntity, val pokemon: PokemonEntity) : Cancelable()
