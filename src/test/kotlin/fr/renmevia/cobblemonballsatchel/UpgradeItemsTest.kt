/*
 * Checks the Auto Storage tick and the tooltips of the satchel and its four upgrades. Auto Storage
 * runs on game.tick, with the player's open handler set by hand to show when it must hold back.
 * Tooltips are built through the item's own tooltip method and reduced to translation keys, so
 * each assertion compares key order.
 */
package fr.renmevia.cobblemonballsatchel

import host.Game
import net.minecraft.class_1268
import net.minecraft.class_1703
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561
import net.minecraft.class_5250
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Jobs 9 and 13: Auto Storage, and the tooltips. */
class UpgradeItemsTest {
    @Test
    fun `Auto Storage collects loose balls and apricorns each tick while on and no other screen is open`() {
        val game = Game.start()
        game.give(satchel(class_1799(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE)))
        game.give(stack("cobblemon:poke_ball", 10))
        game.give(stack("cobblemon:red_apricorn", 3))
        val inventory = game.player.method_31548()
        val satchel = { inventory.method_5438(0) }

        // Sets an unrelated handler as the open screen. One tick must then move nothing, leaving
        // the 10 balls in slot 1.
        game.player.field_7512 = object : class_1703(null, 42) {
            override fun method_7597(player: net.minecraft.class_1657) = true
            override fun method_7601(player: net.minecraft.class_1657, slot: Int) = class_1799.field_8037
        }
        game.tick()
        assertEquals(10, inventory.method_5438(1).method_7947())

        // Back on the player's own inventory handler, one tick moves both stacks into the satchel,
        // and the satchel glints while Auto Storage is on.
        game.player.field_7512 = game.player.field_7498
        game.tick()
        assertTrue(inventory.method_5438(1).method_7960() && inventory.method_5438(2).method_7960())
        assertEquals(10, BallSatchelStorage.totalCount(satchel()))
        assertEquals(3, BallSatchelStorage.load(satchel())[BallSatchelStorage.APRICORN_SLOT_START].method_7947())
        assertTrue(satchel().hasGlint())

        // Switched off on the satchel screen, it stops.
        game.use(class_1268.field_5808, true)
        // The toggle button switches Auto Storage off. The next tick leaves the 5 new balls in
        // slot 1, and the glint is gone.
        game.client.field_1761.method_2900(game.player.field_7512.field_7763, BallSatchelScreenHandler.TOGGLE_BUTTON_ID)
        game.close()
        game.give(stack("cobblemon:poke_ball", 5))
        game.tick()
        assertEquals(5, inventory.method_5438(1).method_7947())
        assertFalse(satchel().hasGlint())
    }

    /**
     * Fails when a line's text equals its key, which is what an untranslated key renders as. It
     * returns the keys without their shared prefix.
     */
    private fun tooltip(stack: class_1799): List<String> {
        val lines = mutableListOf<class_2561>()
        // The default context and basic tooltip type, so no advanced lines are added.
        stack.method_7909().method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC)
        for (line in lines) assertNotEquals((line as class_5250).key, line.getString(), "no text for ${line.key}")
        return lines.map { (it as class_5250).key.substringAfter("tooltip.cobblemon_ball_satchel.") }
    }

    @Test
    fun `each upgrade tells what it does and the satchel lists its upgrades, every line in en_us`() {
        assertEquals(listOf("auto_storage_upgrade.slot", "auto_storage_upgrade.removable", "auto_storage_upgrade.effect"),
            tooltip(class_1799(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE)))
        assertEquals(listOf("ball_saver_upgrade.slot", "ball_saver_upgrade.effect", "ball_saver_upgrade.non_stacking"),
            tooltip(class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE)))
        assertEquals(listOf("stack_upgrade.slot", "stack_upgrade.effect", "stack_upgrade.example", "stack_upgrade.non_stacking"),
            tooltip(class_1799(CobblemonBallSatchel.STACK_UPGRADE)))
        assertEquals(listOf("impact_upgrade.slot", "impact_upgrade.effect", "impact_upgrade.capture", "impact_upgrade.non_stacking"),
            tooltip(class_1799(CobblemonBallSatchel.IMPACT_UPGRADE)))

        // The satchel lists one installed line per upgrade, with the on/off state right after the
        // Auto Storage line. Toggling changes only that second line.
        val satchel = satchel(class_1799(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE),
            class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE), class_1799(CobblemonBallSatchel.STACK_UPGRADE))
        assertEquals(listOf("auto_storage_installed", "auto_storage_on", "ball_saver_installed", "stack_upgrade_installed"), tooltip(satchel))
        BallSatchelStorage.toggleAutoStorage(satchel)
        assertEquals("auto_storage_off", tooltip(satchel)[1])
        assertEquals(listOf("impact_upgrade_installed"), tooltip(satchel(class_1799(CobblemonBallSatchel.IMPACT_UPGRADE))))

        // Keys used outside tooltips must have English text too.
        for (key in listOf("message.cobblemon_ball_satchel.empty", "container.cobblemon_ball_satchel.ball_satchel")) {
            assertNotEquals(key, class_2561.method_43471(key).getString())
        }
    }
}
