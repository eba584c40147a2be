/*
 * Handles the Ball Satchel item's interactions. Sneak-using it opens a satchel screen, a plain use
 * throws the selected ball, and clicks in inventory slots move storable stacks into it from the
 * cursor or from the clicked slot. Storing, throwing and upgrade checks are all passed to
 * BallSatchelStorage. Opening always goes through openSatchel, which works only on the server and
 * gives BallSatchelScreenHandler a SatchelInventory around the satchel stack.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_124
import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1735
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_3417
import net.minecraft.class_5536
import net.minecraft.class_5630
import net.minecraft.class_747

class BallSatchelItem(settings: class_1792.class_1793) : class_1792(settings) {

    /* ---------------------------------------------------------
     *  Right-click use
     * --------------------------------------------------------- */
    override fun method_7836(
        world: class_1937,
        user: class_1657,
        hand: class_1268
    ): class_1271<class_1799> {

        val satchel = user.method_5998(hand)

        // Sneak-use opens the screen and skips throwing. On the client, openSatchel returns at
        // once, so only the server opens it.
        if (user.method_5715()) {
            // Remember the inventory slot holding the satchel (40 is the off-hand slot).
            val sourceSlot = if (hand == class_1268.field_5808) user.method_31548().field_7545 else 40
            openSatchel(user, satchel, sourceSlot)
            return class_1271.method_29237(satchel, world.field_9236)
        }

        // Throw selected ball(s)
        if (!world.field_9236 && user is class_3222) {
            // throwSelected returns false when nothing was thrown. The true flag shows the empty
            // message in the action bar instead of chat.
            if (!BallSatchelStorage.throwSelected(user, satchel)) {
                user.method_7353(
                    class_2561.method_43471("message.cobblemon_ball_satchel.empty"),
                    true
                )
            }
        }

        return class_1271.method_29237(satchel, world.field_9236)
    }

    /* ---------------------------------------------------------
     *  Click on the satchel in an inventory slot
     * --------------------------------------------------------- */
    override fun method_31566(
        stack: class_1799,
        otherStack: class_1799,
        slot: class_1735,
        clickType: class_5536,
        player: class_1657,
        cursorStackReference: class_5630
    ): Boolean {

        // Right-click on the satchel with an empty cursor → open UI
        if (clickType == class_5536.field_27014 && otherStack.method_7960()) {
            // Only slots backed by the player's own inventory give an index. A satchel clicked
            // inside another container passes null, because no player slot holds it.
            val sourceSlot = if (slot.field_7871 === player.method_31548()) slot.method_34266() else null
            openSatchel(player, stack, sourceSlot)
            return true
        }

        // Insert the cursor stack into the satchel. Left click stores the whole stack;
        // right click stores a single ball.
        if (clickType != class_5536.field_27013 && clickType != class_5536.field_27014) return false
        if (!BallSatchelStorage.isStorable(otherStack)) return false

        // For example, with 16 balls on the cursor, a right click asks for 1 and a left click for
        // 16. A result of zero or less means nothing was stored, and returning false leaves the
        // click to normal slot handling.
        val amount = if (clickType == class_5536.field_27014) 1 else otherStack.method_7947()
        val inserted = BallSatchelStorage.insert(stack, otherStack, amount)
        if (inserted <= 0) return false

        // insert shrinks the cursor stack in place. The cursor is set to the empty stack once it
        // is used up, and otherwise set again to the same stack so the new count is applied.
        cursorStackReference.method_32332(if (otherStack.method_7960()) class_1799.field_8037 else otherStack)
        player.method_5783(class_3417.field_34376, 0.8f, 1.0f)
        return true
    }

    /* ---------------------------------------------------------
     *  Click with the satchel on another slot
     * --------------------------------------------------------- */
    override fun method_31565(
        stack: class_1799,
        slot: class_1735,
        clickType: class_5536,
        player: class_1657
    ): Boolean {

        val slotStack = slot.method_7677()

        if (clickType != class_5536.field_27013 && clickType != class_5536.field_27014) return false
        if (!BallSatchelStorage.isStorable(slotStack)) return false

        val amount = if (clickType == class_5536.field_27014) 1 else slotStack.method_7947()
        val inserted = BallSatchelStorage.insert(stack, slotStack, amount)
        if (inserted <= 0) return false

        // insert reduced the slot's stack in place, so the slot is marked changed and the new
        // count is kept.
        slot.method_7668()
        player.method_5783(class_3417.field_34376, 0.8f, 1.0f)
        return true
    }

    override fun method_7886(stack: class_1799): Boolean {
        // Enabled Auto Storage alone makes this return true. Otherwise the base item's answer is
        // used.
        return BallSatchelStorage.isAutoStorageEnabled(stack) || super.method_7886(stack)
    }

    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836
    ) {
        super.method_7851(stack, context, tooltip, type)
        // Auto Storage adds an installed line and an on/off status line. Each other upgrade adds
        // one line, in a fixed order.
        if (BallSatchelStorage.hasAutoStorageUpgrade(stack)) {
            tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.auto_storage_installed").method_27692(class_124.field_1080))
            val status = if (BallSatchelStorage.isAutoStorageEnabled(stack)) {
                class_2561.method_43471("tooltip.cobblemon_ball_satchel.auto_storage_on").method_27692(class_124.field_1060)
            } else {
                class_2561.method_43471("tooltip.cobblemon_ball_satchel.auto_storage_off").method_27692(class_124.field_1061)
            }
            tooltip.add(status)
        }
        if (BallSatchelStorage.hasBallSaverUpgrade(stack)) {
            tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.ball_saver_installed").method_27692(class_124.field_1080))
        }
        if (BallSatchelStorage.hasStackUpgrade(stack)) {
            tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.stack_upgrade_installed").method_27692(class_124.field_1075))
        }
        if (BallSatchelStorage.hasImpactUpgrade(stack)) {
            tooltip.add(class_2561.method_43471("tooltip.cobblemon_ball_satchel.impact_upgrade_installed").method_27692(class_124.field_1061))
        }
    }

    private fun openSatchel(player: class_1657, satchel: class_1799, sourcePlayerSlot: Int? = null) {
        if (player !is class_3222) return
        // Legacy upgrade data is migrated before the inventory is built, as AutoStorageManager
        // also does before it checks the enabled flag.
        BallSatchelStorage.migrateLegacyUpgrade(satchel)

        // One SatchelInventory is made each time the screen opens. The factory lambda captures it,
        // so the handler built for this screen uses that same instance.
        val inv = SatchelInventory(satchel, player.method_31548(), sourcePlayerSlot)

        player.method_17355(
            class_747(
                { syncId, playerInventory, _ ->
                    BallSatchelScreenHandler(syncId, playerInventory, inv)
                },
                class_2561.method_43471("container.cobblemon_ball_satchel.ball_satchel")
            )
        )
    }
}
