/*
 * Draws a small ball-selection column right of screen centre near the bottom, while the player
 * holds a ball satchel in either hand and no screen is open. render finds the satchel, gets its
 * carousel from BallSatchelStorage, and draws either the selected entry alone or previous,
 * selected and next from top to bottom. show() opens the three-slot view by moving a shared
 * deadline DISPLAY_TIME_MS ahead of the same millisecond clock that render checks, so each call
 * restarts the window instead of adding to it.
 */
package fr.renmevia.cobblemonballsatchel.client

import fr.renmevia.cobblemonballsatchel.BallSatchelStorage
import fr.renmevia.cobblemonballsatchel.CobblemonBallSatchel

import net.minecraft.class_156
import net.minecraft.class_1799
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_9779

object BallSatchelHud {
    private const val DISPLAY_TIME_MS = 1_600L
    private const val SLOT_SIZE = 22

    /**
     * Written by show() and read by render; volatile so a write made on another thread is seen by
     * the next frame.
     */
    @Volatile
    private var expandedUntilMs = 0L

    @JvmStatic
    fun show() {
        expandedUntilMs = class_156.method_658() + DISPLAY_TIME_MS
    }

    fun render(drawContext: class_332, tickCounter: class_9779) {
        val client = class_310.method_1551()
        val player = client.field_1724 ?: return
        if (client.field_1755 != null) return

        val satchel = heldSatchel(player.method_6047(), player.method_6079()) ?: return
        val carousel = BallSatchelStorage.carousel(satchel)
        val expanded = class_156.method_658() <= expandedUntilMs
        val screenWidth = drawContext.method_51421()
        val screenHeight = drawContext.method_51443()

        // The column sits 94 px right of centre, but is clamped to stay 2 px inside the right
        // edge: width 480 gives min(456, 334) = 334, and width 200 gives 176.
        val x = minOf(screenWidth - SLOT_SIZE - 2, screenWidth / 2 + 94)
        // The three slots span 66 px down from here; max keeps the column at least 2 px below the
        // top on short screens.
        val topY = maxOf(2, screenHeight - 68)
        val centreY = topY + SLOT_SIZE

        if (expanded) {
            drawSlot(drawContext, carousel?.previous, x, topY, selected = false)
            drawSlot(drawContext, carousel?.selected, x, centreY, selected = true)
            drawSlot(drawContext, carousel?.next, x, topY + SLOT_SIZE * 2, selected = false)
        } else {
            drawSlot(drawContext, carousel?.selected, x, centreY, selected = true)
        }
    }

    private fun heldSatchel(mainHand: class_1799, offHand: class_1799): class_1799? {
        return when {
            // The main hand is checked first, so a satchel there wins over one in the off hand.
            mainHand.method_31574(CobblemonBallSatchel.BALL_SATCHEL) -> mainHand
            offHand.method_31574(CobblemonBallSatchel.BALL_SATCHEL) -> offHand
            else -> null
        }
    }

    private fun drawSlot(drawContext: class_332, selection: BallSatchelStorage.Selection?, x: Int, y: Int, selected: Boolean) {
        val background = if (selected) 0xD0443A25.toInt() else 0xC0202020.toInt()
        val outerBorder = if (selected) 0xFFFFE080.toInt() else 0xFF9A9A9A.toInt()
        val innerBorder = if (selected) 0xFF6A5220.toInt() else 0xFF3A3A3A.toInt()

        drawContext.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, background)
        drawContext.method_49601(x, y, SLOT_SIZE, SLOT_SIZE, outerBorder)
        drawContext.method_49601(x + 1, y + 1, SLOT_SIZE - 2, SLOT_SIZE - 2, innerBorder)

        // A null entry still shows an empty framed slot.
        if (selection == null) return

        val icon = selection.sample.method_7972()
        // The count is forced to 1 so the item renderer shows no number of its own; the label
        // comes from selection.count and appears only above 1.
        icon.method_7939(1)
        val itemX = x + 3
        val itemY = y + 3
        drawContext.method_51427(icon, itemX, itemY)
        drawContext.method_51432(
            class_310.method_1551().field_1772,
            icon,
            itemX,
            itemY,
            if (selection.count > 1) selection.count.toString() else null
        )
    }
}
