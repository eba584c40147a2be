// Stand-in for the host: Cobblemon's PokeBall (com.cobblemon.mod.common.pokeball.PokeBall).
package com.cobblemon.mod.common.pokeball

import com.cobblemon.mod.common.item.PokeBallItem
import net.minecraft.class_2960

class PokeBall(val name: class_2960, val throwPower: Float = 1.25F) {
    lateinit var item: PokeBallItem
}
