/*
 * Adds three localized lines under the inherited tooltip of the Ball Saver upgrade item, each
 * built from a tooltip key and given a formatting constant.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_124
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561

class BallSaverUpgradeItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836
    ) {
        // The parent runs first, so the lines it adds stay above the upgrade text, which always
        // comes last in slot, effect, non-stacking order.
        super.method_7851(stack, context, tooltip, type)

        val slotLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.ball_saver_upgrade.slot")
            .method_27692(class_124.field_1080)
        tooltip.add(slotLine)

        val effectLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.ball_saver_upgrade.effect")
            .method_27692(class_124.field_1063)
        tooltip.add(effectLine)

        val nonStackingLine = class_2561.method_43471("tooltip.cobblemon_ball_satchel.ball_saver_upgrade.non_stacking")
            .method_27692(class_124.field_1063)
        tooltip.add(nonStackingLine)
    }
}
