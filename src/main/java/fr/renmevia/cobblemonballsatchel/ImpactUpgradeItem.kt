/*
 * Appends four localized lines to the Impact upgrade item's tooltip after whatever the parent
 * adds: slot, effect, capture and non-stacking, each keyed under the impact_upgrade tooltip
 * prefix.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_124
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561

class ImpactUpgradeItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836
    ) {
        super.method_7851(stack, context, tooltip, type)

        val slotLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.impact_upgrade.slot")
            .method_27692(class_124.field_1080)
        tooltip.add(slotLine)

        // The effect line alone uses its own formatting constant, apart from the slot line and
        // from the two lines after it, which share one constant.
        val effectLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.impact_upgrade.effect")
            .method_27692(class_124.field_1061)
        tooltip.add(effectLine)

        val captureLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.impact_upgrade.capture")
            .method_27692(class_124.field_1063)
        tooltip.add(captureLine)

        val nonStackingLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.impact_upgrade.non_stacking")
            .method_27692(class_124.field_1063)
        tooltip.add(nonStackingLine)
    }
}
