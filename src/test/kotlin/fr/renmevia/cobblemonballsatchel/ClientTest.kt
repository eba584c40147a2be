/*
 * Drives a started Game through client input, HUD rendering and screen clicks, then checks the
 * server player and the client player so each effect is seen on both sides. Satchels come from the
 * satchel() helper, and the selected ball is read back through BallSatchelStorage.carousel. HUD
 * and screen output come back as drawn entries that are filtered by kind, so the assertions
 * compare item ids, count text, texture paths and pixel positions.
 */
package fr.renmevia.cobblemonballsatchel

import host.Game
import net.minecraft.class_1268
import net.minecraft.class_1799
import net.minecraft.class_332
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Jobs 6, 7 and 8: choosing the ball with Alt + wheel, the HUD, and the satchel screen on the client. */
class ClientTest {
    /**
     * Key code passed to pressKey and releaseKey around a scroll; while it is held, the wheel
     * cycles the satchel instead of the hotbar.
     */
    private val alt = 342

    /**
     * Keeps the drawn entries of one kind in draw order and maps each to what it shows, such as an
     * item id or a count string.
     */
    private fun List<class_332.Drawn>.of(kind: String) = filter { it.kind() == kind }.map { it.what() }

    /**
     * Assumes the stack is a satchel with a carousel; the !! fails the test otherwise.
     */
    private fun Game.selected(stack: class_1799) = BallSatchelStorage.carousel(stack)!!.selected.id.toString()

    @Test
    fun `Alt and the wheel choose the next ball on both sides and widen the HUD, without Alt the hotbar scrolls`() {
        val game = Game.start()
        game.give(satchel(stack("cobblemon:poke_ball", 5), stack("cobblemon:great_ball", 7)))
        val hud = game.renderHud()
        assertEquals(listOf("cobblemon:poke_ball"), hud.of("item"))
        assertEquals(listOf("5"), hud.of("count"))

        // Scrolling -1 with the key held moves the selection forward from poke_ball to great_ball,
        // while the hotbar stays on slot 0.
        game.pressKey(alt)
        game.scroll(-1.0)
        game.releaseKey(alt)
        assertEquals(0, game.clientPlayer.method_31548().field_7545)
        assertEquals("cobblemon:great_ball", game.selected(game.player.method_6047()))
        assertEquals("cobblemon:great_ball", game.selected(game.clientPlayer.method_6047()))
        // Right after a change the HUD draws three items, with the new selection between its
        // neighbours; with only two types, both neighbours wrap to poke_ball.
        assertEquals(listOf("cobblemon:poke_ball", "cobblemon:great_ball", "cobblemon:poke_ball"), game.renderHud().of("item"))
        // After this wait the HUD is back to the single selected item and its count.
        Thread.sleep(1_700)
        assertEquals(listOf("cobblemon:great_ball"), game.renderHud().of("item"))
        assertEquals(listOf("7"), game.renderHud().of("count"))

        // Without the key the same scroll moves the hotbar to slot 1, and the satchel's selection
        // stays unchanged. The HUD is empty because the satchel is no longer held.
        game.scroll(-1.0)
        assertEquals(1, game.player.method_31548().field_7545)
        assertEquals("cobblemon:great_ball", game.selected(game.clientPlayer.method_31548().method_5438(0)))
        assertTrue(game.renderHud().isEmpty())
    }

    @Test
    fun `no HUD while a screen is open`() {
        val game = Game.start()
        game.give(satchel(stack("cobblemon:poke_ball", 5)))
        // The true flag sneaks while using, which opens the satchel screen instead of throwing.
        game.use(class_1268.field_5808, true)
        assertTrue(game.renderHud().isEmpty())
    }

    @Test
    fun `the satchel screen draws its state and logical counts, switches pages and toggles Auto Storage`() {
        val game = Game.start()
        game.give(satchel(class_1799(CobblemonBallSatchel.STACK_UPGRADE), stack("cobblemon:poke_ball", 100)))
        game.use(class_1268.field_5808, true)
        val red = game.renderScreen()
        assertEquals("cobblemon_ball_satchel:textures/gui/ball_satchel_red.png", red.of("texture").single())
        // The 202x168 panel is centred on the 427x240 window, at (112, 36); ball slot 0 sits at (8, 18) in it.
        assertTrue(red.any { it.kind() == "count" && it.what() == "100" && it.x() == 120 && it.y() == 54 })

        // The click lands 2 pixels inside the control at (22, 71) of the panel, and the page flag
        // has to change on both handlers.
        game.clickScreen(112.0 + 22 + 2, 36.0 + 71 + 2)
        assertTrue((game.player.field_7512 as BallSatchelScreenHandler).isApricornPage)
        assertTrue((game.clientPlayer.field_7512 as BallSatchelScreenHandler).isApricornPage)
        game.close()

        // In a fresh game the green texture shows Auto Storage on. The click at (177, 73) of the
        // panel switches it off, and the texture turns red.
        val auto = Game.start()
        auto.give(satchel(class_1799(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE)))
        auto.use(class_1268.field_5808, true)
        assertEquals("cobblemon_ball_satchel:textures/gui/ball_satchel_green.png", auto.renderScreen().of("texture").single())
        auto.clickScreen(112.0 + 177 + 1, 36.0 + 73 + 1)
        assertTrue(!BallSatchelStorage.isAutoStorageEnabled(auto.player.method_31548().method_5438(0)))
        assertEquals("cobblemon_ball_satchel:textures/gui/ball_satchel_red.png", auto.renderScreen().of("texture").single())
    }
}
