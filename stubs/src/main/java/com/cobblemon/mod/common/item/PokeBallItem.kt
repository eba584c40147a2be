// Stand-in for the host: Cobblemon's PokeBallItem (com.cobblemon.mod.common.item.PokeBallItem).
package com.cobblemon.mod.common.item

import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_1792

class PokeBallItem(val pokeBall: PokeBall) : class_1792(class_1792.class_1793()) {
    init {
        pokeBall.item = this
    }
}
