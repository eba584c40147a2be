/*
 * Container GUI for BallSatchelScreenHandler, with two page tabs and an auto-storage status bar
 * drawn on top of a fixed-size texture. The background colour, the tab pressed states and the
 * storage slot counts are all read from the handler on each frame. Left clicks on a tab or on the
 * status bar are turned into handler button ids. Each id is applied to the local handler with
 * method_7604 and then sent to the server through method_2900 with the handler's sync id, so both
 * sides change together.
 */
package fr.renmevia.cobblemonballsatchel.client

import fr.renmevia.cobblemonballsatchel.BallSatchelScreenHandler

import net.minecraft.class_1661
import net.minecraft.class_1735
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_465
import net.minecraft.class_7923

class BallSatchelScreen(
    handler: BallSatchelScreenHandler,
    inventory: class_1661,
    title: class_2561
) : class_465<BallSatchelScreenHandler>(handler, inventory, title) {

    /**
     * Sets the panel size to the texture size; field_2776 and field_2800 are the panel origin that
     * every tab and status offset below is added to.
     */
    init {
        field_2792 = TEXTURE_WIDTH
        field_2779 = TEXTURE_HEIGHT
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // The tooltip is drawn after super so it sits above the slots and items.
        super.method_25394(context, mouseX, mouseY, delta)
        method_2380(context, mouseX, mouseY)
    }

    override fun method_2389(context: class_332, delta: Float, mouseX: Int, mouseY: Int) {
        // Green only when the upgrade is installed and also switched on; without the upgrade the
        // panel stays red whatever the flag says.
        val texture = if (field_2797.hasAutoStorageUpgrade() && field_2797.isAutoStorageEnabled()) {
            GREEN_TEXTURE
        } else {
            RED_TEXTURE
        }
        context.method_25290(
            texture,
            field_2776,
            field_2800,
            0f,
            0f,
            TEXTURE_WIDTH,
            TEXTURE_HEIGHT,
            TEXTURE_WIDTH,
            TEXTURE_HEIGHT
        )
        drawInventoryTabs(context)
    }

    override fun method_2388(context: class_332, mouseX: Int, mouseY: Int) {
        // Left empty so the default title and inventory labels are not drawn.
    }

    override fun method_2385(context: class_332, slot: class_1735) {
        // Other slots keep the default drawing; handler storage slots are drawn here so their
        // label can show a count larger than the stack itself holds.
        if (!field_2797.isStorageHandlerSlot(slot.field_7874)) {
            super.method_2385(context, slot)
            return
        }

        if (!slot.method_7682()) return

        val stack = slot.method_7677()
        if (stack.method_7960()) return

        val drawX = slot.field_7873
        val drawY = slot.field_7872
        // The shown count never falls below the stack's own count: logical 3 on a stack of 5 shows
        // 5, and logical 300 on a stack of 64 shows 300.
        val logicalCount = field_2797.logicalCountForHandlerSlot(slot.field_7874).coerceAtLeast(stack.method_7947())

        context.method_51427(stack, drawX, drawY)
        context.method_51432(
            field_22793,
            stack,
            drawX,
            drawY,
            if (logicalCount > 1) logicalCount.toString() else null
        )
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Only left clicks on the tabs or the status bar are handled here; such a click is
        // consumed and never reaches super.
        if (button == 0 && isInsideTab(mouseX, mouseY, POKEBALL_TAB_X)) {
            switchPage(BallSatchelScreenHandler.POKEBALL_PAGE_BUTTON_ID)
            return true
        }

        if (button == 0 && isInsideTab(mouseX, mouseY, APRICORN_TAB_X)) {
            switchPage(BallSatchelScreenHandler.APRICORN_PAGE_BUTTON_ID)
            return true
        }

        if (button == 0 && isInsideStatusBar(mouseX, mouseY)) {
            if (field_2797.hasAutoStorageUpgrade()) {
                // Button 0 is the auto-storage toggle, applied locally and sent to the server.
                field_22787?.field_1724?.let {
                    field_2797.method_7604(it, BallSatchelScreenHandler.TOGGLE_BUTTON_ID)
                    field_22787?.field_1761?.method_2900(
                        field_2797.field_7763,
                        BallSatchelScreenHandler.TOGGLE_BUTTON_ID
                    )
                }
            }
            // The click is consumed even without the upgrade, so the status bar never passes
            // clicks through to super.
            return true
        }

        return super.method_25402(mouseX, mouseY, button)
    }

    private fun switchPage(buttonId: Int) {
        val client = this.field_22787 ?: return
        val player = client.field_1724 ?: return
        // Unknown ids count as already selected and are ignored, and a click on the current page
        // sends nothing.
        val alreadySelected = when (buttonId) {
            BallSatchelScreenHandler.POKEBALL_PAGE_BUTTON_ID -> field_2797.isPokeballPage
            BallSatchelScreenHandler.APRICORN_PAGE_BUTTON_ID -> field_2797.isApricornPage
            else -> true
        }
        if (alreadySelected) return

        // The page is switched on the local handler first so it flips at once, then the same id
        // goes to the server.
        field_2797.method_7604(player, buttonId)
        client.field_1761?.method_2900(field_2797.field_7763, buttonId)
    }

    private fun drawInventoryTabs(context: class_332) {
        drawItemOnlyTab(
            context,
            POKEBALL_TAB_STACK,
            field_2776 + POKEBALL_TAB_X,
            field_2800 + TAB_Y,
            pressed = field_2797.isPokeballPage
        )
        drawItemOnlyTab(
            context,
            APRICORN_TAB_STACK,
            field_2776 + APRICORN_TAB_X,
            field_2800 + TAB_Y,
            pressed = field_2797.isApricornPage
        )
    }

    private fun drawItemOnlyTab(
        context: class_332,
        stack: class_1799,
        drawX: Int,
        drawY: Int,
        pressed: Boolean
    ) {
        // A pressed tab drops 1 px and gets a translucent overlay; isInsideTab adds 1 px of height
        // to cover this shift.
        val yOffset = if (pressed) 1 else 0
        val matrices = context.method_51448()
        matrices.method_22903()
        matrices.method_46416(drawX.toFloat(), (drawY + yOffset).toFloat(), 0f)
        // A scale of 0.75 turns the 16 px item into 12 px, matching TAB_SIZE; the push and pop
        // keep this transform off later drawing.
        matrices.method_22905(TAB_SCALE, TAB_SCALE, 1f)
        context.method_51427(stack, 0, 0)
        matrices.method_22909()

        if (pressed) {
            context.method_25294(drawX, drawY + 1, drawX + TAB_SIZE, drawY + 1 + TAB_SIZE, PRESSED_OVERLAY)
        }
    }

    private fun isInsideTab(mouseX: Double, mouseY: Double, tabX: Int): Boolean {
        val left = field_2776 + tabX
        val top = field_2800 + TAB_Y
        // Bounds are half-open: with tabX 7 and origin x 100, columns 107 to 118 hit and 119 does
        // not.
        return mouseX >= left &&
            mouseX < left + TAB_SIZE &&
            mouseY >= top &&
            mouseY < top + TAB_SIZE + 1
    }

    private fun isInsideStatusBar(mouseX: Double, mouseY: Double): Boolean {
        val left = field_2776 + STATUS_X
        val top = field_2800 + STATUS_Y
        return mouseX >= left &&
            mouseX < left + STATUS_WIDTH &&
            mouseY >= top &&
            mouseY < top + STATUS_HEIGHT
    }

    companion object {
        private val RED_TEXTURE = class_2960.method_60655(
            "cobblemon_ball_satchel",
            "textures/gui/ball_satchel_red.png"
        )
        private val GREEN_TEXTURE = class_2960.method_60655(
            "cobblemon_ball_satchel",
            "textures/gui/ball_satchel_green.png"
        )
        /**
         * The tab icons are looked up once from the item registry by their Cobblemon ids.
         */
        private val POKEBALL_TAB_STACK = class_1799(
            class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", "poke_ball"))
        )
        private val APRICORN_TAB_STACK = class_1799(
            class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", "red_apricorn"))
        )
        private const val TEXTURE_WIDTH = 202
        private const val TEXTURE_HEIGHT = 168
        private const val TAB_SCALE = 0.75f
        private const val TAB_SIZE = 12
        private const val POKEBALL_TAB_X = 7
        private const val APRICORN_TAB_X = 22
        private const val TAB_Y = 71
        private const val PRESSED_OVERLAY = 0x33000000
        /**
         * The status bar hit area, relative to the panel origin; a left click on it toggles
         * auto-storage when the upgrade is present.
         */
        private const val STATUS_X = 177
        private const val STATUS_Y = 73
        private const val STATUS_WIDTH = 18
        private const val STATUS_HEIGHT = 5
    }
}
