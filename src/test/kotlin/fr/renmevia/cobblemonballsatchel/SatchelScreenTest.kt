/*
 * Checks the satchel screen's slot rules on the server and the Stack Upgrade. open() gives the
 * satchel first so it sits in inventory slot 0 (handler slot 84), runs the extra setup, then
 * sneak-uses. Clicks follow the handler slot layout in the class comment. Counts are read through
 * logicalCountForHandlerSlot on the client handler, because with the Stack Upgrade a stored count
 * can exceed a normal stack.
 */
package fr.renmevia.cobblemonballsatchel

import host.Game
import net.minecraft.class_1268
import net.minecraft.class_1713
import net.minecraft.class_1799
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Jobs 4 and 11: the satchel screen on the server, and the Stack Upgrade. Handler slots: 0-26 balls, 27-29
 * upgrades, 30-56 apricorns, 57-83 the player's main inventory (its slots 9-35), 84-92 the hotbar. */
class SatchelScreenTest {
    /**
     * A plain click.
     */
    private val pickup = class_1713.field_7790
    /**
     * A shift-click.
     */
    private val quickMove = class_1713.field_7794

    /**
     * extra runs before the screen opens, so the items it gives sit in the hotbar slots after the
     * satchel's.
     */
    private fun open(vararg contents: class_1799, extra: Game.() -> Unit = {}): Game {
        val game = Game.start()
        game.give(satchel(*contents))
        game.extra()
        game.use(class_1268.field_5808, true)
        return game
    }

    /**
     * The client's handler, which must match the server's after each click.
     */
    private fun Game.handler() = clientPlayer.field_7512 as BallSatchelScreenHandler

    @Test
    fun `shift-clicks sort balls, apricorns and upgrades into their ranges, and the pages switch`() {
        val game = open {
            give(stack("cobblemon:poke_ball", 10))
            give(stack("cobblemon:yellow_apricorn", 4))
            give(class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE))
        }
        // Hotbar slots 1 to 3 are handler slots 85 to 87. Each shift-click routes its item by
        // kind: balls to slot 0, apricorns to 30 and the upgrade to 27.
        for (hotbarSlot in 1..3) game.click(84 + hotbarSlot, 0, quickMove)
        assertEquals(10, game.handler().logicalCountForHandlerSlot(0))
        assertEquals(4, game.handler().logicalCountForHandlerSlot(30))
        assertTrue(game.handler().method_7611(27).method_7677().method_31574(CobblemonBallSatchel.BALL_SAVER_UPGRADE))

        // Presses the page button through the client interaction manager, and the server handler
        // follows.
        game.client.field_1761.method_2900(game.handler().field_7763, BallSatchelScreenHandler.APRICORN_PAGE_BUTTON_ID)
        assertTrue((game.player.field_7512 as BallSatchelScreenHandler).isApricornPage)
        assertTrue(game.handler().isApricornPage)

        // Closing saves into the satchel stack itself.
        game.close()
        val saved = BallSatchelStorage.load(game.player.method_31548().method_5438(0))
        assertEquals(10, saved[0].method_7947())
        assertEquals(4, saved[30].method_7947())
    }

    @Test
    fun `the open satchel's own slot takes no click and no number-key swap`() {
        // The satchel is handler slot 84, and the given apricorn lands in 85.
        val game = open(stack("cobblemon:poke_ball", 2)) { give(stack("cobblemon:red_apricorn", 1)) }

        // Three attempts are made: a pickup on the satchel's own slot, a number-key swap (SWAP,
        // button 0) from slot 85 into hotbar slot 0, and the same swap from ball slot 0. After all
        // of them the satchel stays in place, the cursor is empty and the 2 balls stay stored.
        game.click(84, 0, pickup)
        game.click(85, 0, class_1713.field_7791)
        game.click(0, 0, class_1713.field_7791)
        val inventory = game.player.method_31548()
        assertTrue(inventory.method_5438(0).method_31574(CobblemonBallSatchel.BALL_SATCHEL))
        assertTrue(game.player.field_7512.getCursorStack().method_7960())
        assertEquals(2, game.handler().logicalCountForHandlerSlot(0))
    }

    @Test
    fun `with the Stack Upgrade a slot holds 100 balls, and a shift-click out moves normal stacks, keeping what does not fit`() {
        // The two stacks sit at handler slots 85 and 86. Shift-clicking both puts 64 + 36 = 100
        // into one ball slot because of the upgrade.
        val game = open(class_1799(CobblemonBallSatchel.STACK_UPGRADE)) {
            give(stack("cobblemon:poke_ball", 64))
            give(stack("cobblemon:poke_ball", 36))
        }
        game.click(85, 0, quickMove)
        game.click(86, 0, quickMove)
        assertEquals(100, game.handler().logicalCountForHandlerSlot(0))

        // Room in the player's inventory for one stack only: the rest stays in the satchel.
        repeat(34) { game.give(class_1799(CobblemonBallSatchel.IMPACT_UPGRADE)) }
        // The 34 upgrades leave one inventory slot free besides the satchel's. Only one normal
        // stack of 64 can move out, so 36 of the 100 stay.
        game.click(0, 0, quickMove)
        assertEquals(36, game.handler().logicalCountForHandlerSlot(0))
        // Sums the Poké Balls over all 36 inventory slots to check that exactly one stack of 64
        // left the satchel.
        assertEquals(64, (0 until 36).map { game.player.method_31548().method_5438(it) }
            .filter(BallSatchelStorage::isPokeBall).sumOf { it.method_7947() })
    }

    @Test
    fun `taking out the Stack Upgrade moves the excess into a free slot, else back to the player, and a double-click leaves it there`() {
        // With 100 balls in slot 0 and the upgrade at 27, picking the upgrade up cuts slot 0 to 64
        // and moves the 36 extra into the next free ball slot.
        val game = open(class_1799(CobblemonBallSatchel.STACK_UPGRADE), stack("cobblemon:poke_ball", 100))
        game.click(27, 0, pickup)
        assertEquals(64, game.handler().logicalCountForHandlerSlot(0))
        assertEquals(36, game.handler().logicalCountForHandlerSlot(1))
        // A double-click on the emptied slot collects nothing from the other storage slot.
        game.click(60, 0, pickup)
        game.click(1, 0, pickup)
        game.click(1, 0, class_1713.field_7793)
        assertEquals(36, game.player.field_7512.getCursorStack().method_7947())
        assertEquals(64, game.handler().logicalCountForHandlerSlot(0))

        // Every other ball slot is taken: the excess goes back to the player's inventory.
        val full = open(class_1799(CobblemonBallSatchel.STACK_UPGRADE), stack("cobblemon:poke_ball", 100),
            *Array(26) { stack("cobblemon:great_ball", 128) })
        // With no free ball slot, the 36 extra go to the player and land in inventory slot 1, next
        // to the satchel.
        full.click(27, 0, pickup)
        assertEquals(64, full.handler().logicalCountForHandlerSlot(0))
        assertEquals(36, full.player.method_31548().method_5438(1).method_7947())
    }
}
