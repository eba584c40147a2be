/*
 * Calls BallSatchelStorage directly on satchels built by satchel() and checks its rules. It covers
 * where insert puts balls and up to what limit, how the selection cycles and falls back, the
 * migration of the old AutoStorage flag, and what load repairs. Tests that need a player start
 * their own game.
 */
package fr.renmevia.cobblemonballsatchel

import host.Game
import net.minecraft.class_1799
import net.minecraft.class_9279
import net.minecraft.class_9288
import net.minecraft.class_9334
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

/** The storage rules under the jobs: where inserted balls go, how the selection cycles, what a load repairs. */
class StorageRulesTest {
    /**
     * Starts a game once before any test so the items and registries exist for the tests that only
     * touch stacks.
     */
    companion object {
        @BeforeAll
        @JvmStatic
        fun start() {
            Game.start()
        }
    }

    @Test
    fun `insert tops up matching slots before empty ones, up to the stack limit, and refuses what is not stored`() {
        // Slot 0 holds 60 Poké Balls and slot 1 holds one Great Ball.
        val satchel = satchel(stack("cobblemon:poke_ball", 60), stack("cobblemon:great_ball", 1))
        val source = stack("cobblemon:poke_ball", 10)
        // insert returns how many it took and empties the source. Four top slot 0 up to 64, and
        // the other 6 skip the Great Ball slot and start slot 2 with the same item.
        assertEquals(10, BallSatchelStorage.insert(satchel, source))
        assertTrue(source.method_7960())
        val contents = BallSatchelStorage.load(satchel)
        assertEquals(listOf(64, 1, 6), (0..2).map { contents[it].method_7947() })
        assertTrue(contents[2].method_31574(contents[0].method_7909()))
        // An upgrade is not storable, so insert takes 0.
        assertEquals(0, BallSatchelStorage.insert(satchel, class_1799(CobblemonBallSatchel.STACK_UPGRADE)))
    }

    @Test
    fun `the selection wraps both ways and falls back to the first type once its own is gone`() {
        val game = Game.start()
        game.give(satchel(stack("cobblemon:poke_ball", 1), stack("cobblemon:great_ball", 1), stack("cobblemon:ultra_ball", 1)))
        val held = { game.player.method_6047() }
        // Cycling -1 from the first of three types wraps to the last, and +1 then wraps back to
        // the first.
        BallSatchelStorage.cycleHeldSatchel(game.player, -1)
        assertEquals("cobblemon:ultra_ball", BallSatchelStorage.carousel(held())!!.selected.id.toString())
        BallSatchelStorage.cycleHeldSatchel(game.player, 1)
        assertEquals("cobblemon:poke_ball", BallSatchelStorage.carousel(held())!!.selected.id.toString())

        // Selects great_ball and throws its only ball. With that type gone, the selection falls
        // back to poke_ball.
        BallSatchelStorage.cycleHeldSatchel(game.player, 1)
        BallSatchelStorage.throwSelected(game.player, held())
        assertEquals("cobblemon:poke_ball", BallSatchelStorage.carousel(held())!!.selected.id.toString())
    }

    @Test
    fun `an old flag with every upgrade slot taken is dropped, not kept without its item`() {
        // All three upgrade slots are taken, so there is no slot left for an Auto Storage item.
        val old = satchel(class_1799(CobblemonBallSatchel.IMPACT_UPGRADE), class_1799(CobblemonBallSatchel.STACK_UPGRADE),
            class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE))
        class_9279.method_57452(class_9334.field_49628, old) { it.method_10556("AutoStorage", true) }
        // Before migration the flag alone reads as enabled. migrateLegacyUpgrade returns true, and
        // afterwards there is neither the flag nor an upgrade item.
        assertTrue(BallSatchelStorage.isAutoStorageEnabled(old))
        assertTrue(BallSatchelStorage.migrateLegacyUpgrade(old))
        assertFalse(BallSatchelStorage.isAutoStorageEnabled(old))
        assertFalse(BallSatchelStorage.hasAutoStorageUpgrade(old))
    }

    @Test
    fun `a load clears items out of their range and trims stacked upgrades to one`() {
        val satchel = class_1799(CobblemonBallSatchel.BALL_SATCHEL)
        // Writes the container component directly, bypassing save, with items in the wrong ranges:
        // an apricorn in ball slot 0, two stacked upgrades and a ball in the first apricorn slot.
        val raw = MutableList(BallSatchelStorage.SLOT_COUNT) { class_1799.field_8037 }
        raw[0] = stack("cobblemon:red_apricorn", 3)
        raw[BallSatchelStorage.UPGRADE_SLOT_START] = class_1799(CobblemonBallSatchel.STACK_UPGRADE, 2)
        raw[BallSatchelStorage.APRICORN_SLOT_START] = stack("cobblemon:poke_ball", 3)
        satchel.method_57379(class_9334.field_49622, class_9288.method_57493(raw))

        // load clears both misplaced stacks and trims the upgrade to 1. It also writes the
        // repaired list back, so the component equals the returned list.
        val contents = BallSatchelStorage.load(satchel)
        assertTrue(contents[0].method_7960() && contents[BallSatchelStorage.APRICORN_SLOT_START].method_7960())
        assertEquals(1, contents[BallSatchelStorage.UPGRADE_SLOT_START].method_7947())
        assertEquals(class_9288.method_57493(contents), satchel.method_57825(class_9334.field_49622, class_9288.field_49334))
    }
}
