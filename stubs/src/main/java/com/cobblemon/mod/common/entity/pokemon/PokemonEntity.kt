// Stand-in for the host: Cobblemon's PokemonEntity (com.cobblemon.mod.common.entity.pokemon.PokemonEntity).
package com.cobblemon.mod.common.entity.pokemon

import net.minecraft.class_1309
import net.minecraft.class_1937

class PokemonEntity(world: class_1937) : class_1309(world)
