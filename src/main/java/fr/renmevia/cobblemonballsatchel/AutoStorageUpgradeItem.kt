/*
 * Adds three tooltip lines below the base item's own, and gives the upgrade item no other
 * behaviour or state.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_124
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561

/**
 * Upgrade item for the Ball Satchel's Auto Storage feature. Only adds its tooltip lines.
 */
class AutoStorageUpgradeItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836
    ) {
        super.method_7851(stack, context, tooltip, type)
        // Each line is a translatable key, so its text comes from the language files. The first
        // line is styled differently from the last two.
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.auto_storage_upgrade.slot").method_27692(class_124.field_1080))
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.auto_storage_upgrade.removable").method_27692(class_124.field_1063))
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.auto_storage_upgrade.effect").method_27692(class_124.field_1063))
    }
}
