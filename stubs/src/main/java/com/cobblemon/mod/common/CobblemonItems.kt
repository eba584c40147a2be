// Stand-in for the host: Cobblemon's CobblemonItems (com.cobblemon.mod.common.CobblemonItems): a few Poké Balls and
// the seven apricorns, registered before the mods that need Cobblemon.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.item.PokeBallItem
import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_1792
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_7923

object CobblemonItems {
    fun register() {
        // Only three Poké Balls here; Cobblemon registers many more.
        for (ball in listOf("poke_ball", "great_ball", "ultra_ball")) {
            val id = class_2960.method_60655("cobblemon", ball)
            class_2378.method_10230(class_7923.field_41178, id, PokeBallItem(PokeBall(id)))
        }
        for (colour in listOf("red", "yellow", "green", "blue", "pink", "black", "white")) {
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "${colour}_apricorn"), class_1792(class_1792.class_1793()))
        }
    }
}
