/*
 * Checks clicks on a satchel in the player's own inventory through game.click(slot, button,
 * action), reading the cursor from the open handler and the contents through BallSatchelStorage.
 * It also checks the two ways to open the satchel. A third test checks that opening an old satchel
 * turns its custom-data AutoStorage flag into an upgrade item.
 */
package fr.renmevia.cobblemonballsatchel

import fr.renmevia.cobblemonballsatchel.client.BallSatchelScreen
import host.Game
import net.minecraft.class_1268
import net.minecraft.class_1713
import net.minecraft.class_1799
import net.minecraft.class_9279
import net.minecraft.class_9334
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Jobs 2, 3 and 14: storing by clicking in the player's inventory, opening the satchel, old satchels. */
class InventoryClicksTest {
    /**
     * The plain click action used for every click here.
     */
    private val pickup = class_1713.field_7790

    @Test
    fun `balls clicked onto the satchel are stored, the satchel clicked onto apricorns takes them, anything else swaps`() {
        val game = Game.start()
        game.give(satchel())
        game.give(stack("cobblemon:poke_ball", 16))
        game.give(class_1799(CobblemonBallSatchel.STACK_UPGRADE))
        game.give(stack("cobblemon:red_apricorn", 5))
        // Read on each call, because the cursor stack changes as clicks move items.
        val cursor = { game.player.field_7512.getCursorStack() }

        // Picks up the 16 balls, then a right click (button 1) on the satchel stores one and
        // leaves 15. The left click after it stores the rest, so 1 + 15 = 16, and the client copy
        // shows the same.
        game.click(1, 0, pickup)
        game.click(0, 1, pickup)
        assertEquals(15, cursor().method_7947())
        assertEquals(1, BallSatchelStorage.totalCount(game.player.method_31548().method_5438(0)))
        game.click(0, 0, pickup)
        assertTrue(cursor().method_7960())
        assertEquals(16, BallSatchelStorage.totalCount(game.clientPlayer.method_31548().method_5438(0)))

        // An upgrade is no ball: the click falls back to the normal swap.
        game.click(2, 0, pickup)
        game.click(0, 0, pickup)
        assertTrue(cursor().method_31574(CobblemonBallSatchel.BALL_SATCHEL))
        assertTrue(game.player.method_31548().method_5438(0).method_31574(CobblemonBallSatchel.STACK_UPGRADE))

        // With the satchel on the cursor, a click on the apricorn stack moves all 5 into the
        // satchel's first apricorn slot.
        game.click(3, 0, pickup)
        assertTrue(game.player.method_31548().method_5438(3).method_7960())
        assertEquals(5, BallSatchelStorage.load(cursor())[BallSatchelStorage.APRICORN_SLOT_START].method_7947())
    }

    @Test
    fun `sneak and use, or a right click with an empty cursor, opens the satchel on both sides`() {
        val game = Game.start()
        game.give(satchel(stack("cobblemon:great_ball", 3)))

        // Sneak-use opens a BallSatchelScreenHandler on the server and the matching screen on the
        // client. It starts on the Poké Ball page, and handler slot 0 reports the 3 stored balls.
        game.use(class_1268.field_5808, true)
        assertInstanceOf(BallSatchelScreenHandler::class.java, game.player.field_7512)
        assertInstanceOf(BallSatchelScreen::class.java, game.client.field_1755)
        val handler = game.clientPlayer.field_7512 as BallSatchelScreenHandler
        assertTrue(handler.isPokeballPage)
        assertEquals(3, handler.logicalCountForHandlerSlot(0))

        // After closing, the player is back on its own inventory handler. The right click with an
        // empty cursor on slot 0 then goes through the inventory-click path.
        game.close()
        assertSame(game.player.field_7498, game.player.field_7512)
        game.click(0, 1, pickup)
        assertInstanceOf(BallSatchelScreenHandler::class.java, game.player.field_7512)
        assertInstanceOf(BallSatchelScreen::class.java, game.client.field_1755)
    }

    @Test
    fun `an old satchel's Auto Storage flag becomes the upgrade in its first free slot, switched on`() {
        val game = Game.start()
        // Builds an old-style satchel with the upgrade in the first upgrade slot and a boolean
        // AutoStorage entry in custom data.
        val old = satchel(class_1799(CobblemonBallSatchel.IMPACT_UPGRADE))
        class_9279.method_57452(class_9334.field_49628, old) { it.method_10556("AutoStorage", true) }
        game.give(old)

        // Opening moves the flag into an Auto Storage upgrade at the next free upgrade slot
        // (UPGRADE_SLOT_START + 1), switched on, and removes the custom-data key.
        game.use(class_1268.field_5808, true)
        val satchel = game.player.method_31548().method_5438(0)
        val contents = BallSatchelStorage.load(satchel)
        assertTrue(contents[BallSatchelStorage.UPGRADE_SLOT_START].method_31574(CobblemonBallSatchel.IMPACT_UPGRADE))
        assertTrue(contents[BallSatchelStorage.UPGRADE_SLOT_START + 1].method_31574(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE))
        assertTrue(BallSatchelStorage.isAutoStorageEnabled(satchel))
        assertFalse(satchel.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461().method_10545("AutoStorage"))
    }
}
