/*
 * Defines an item type whose only added behaviour is four translated tooltip lines with their own
 * formatting, appended after the superclass's lines.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_124
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561

class StackUpgradeItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836
    ) {
        super.method_7851(stack, context, tooltip, type)
        // Lines appear in the order added, so the slot line comes first and the two lines sharing
        // field_1063 come last.
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.stack_upgrade.slot").method_27692(class_124.field_1080))
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.stack_upgrade.effect").method_27692(class_124.field_1075))
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.stack_upgrade.example").method_27692(class_124.field_1063))
        tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.stack_upgrade.non_stacking").method_27692(class_124.field_1063))
    }
}
