/*
 * Checks that starting the game ran the mod's initializer. Each item and the screen handler type
 * resolve by id to the very objects in the mod's fields. The mixin handlers are present on their
 * target classes, and a client-to-server payload reaches the server's receiver.
 */
package fr.renmevia.cobblemonballsatchel

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import host.Game
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_312
import net.minecraft.class_5250
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `the host starts the mod with its items, screen handler, mixins and payload receivers`() {
        val game = Game.start()

        // Each lookup has to return the same instance held in the mod's field, not just an equal
        // item.
        for ((path, item) in listOf(
            "ball_satchel" to CobblemonBallSatchel.BALL_SATCHEL,
            "auto_storage_upgrade" to CobblemonBallSatchel.AUTO_STORAGE_UPGRADE,
            "ball_saver_upgrade" to CobblemonBallSatchel.BALL_SAVER_UPGRADE,
            "stack_upgrade" to CobblemonBallSatchel.STACK_UPGRADE,
            "impact_upgrade" to CobblemonBallSatchel.IMPACT_UPGRADE,
        )) {
            assertSame(item, class_7923.field_41178.method_10223(CobblemonBallSatchel.id(path)))
        }
        assertSame(CobblemonBallSatchel.BALL_SATCHEL_SCREEN_HANDLER, class_7923.field_41187.method_10223(CobblemonBallSatchel.id("ball_satchel")))

        // Mixin merges each handler into its target under a prefixed name.
        assertTrue(class_312::class.java.declaredMethods.any { it.name.endsWith("cobblemonBallSatchel\$selectBall") })
        assertTrue(EmptyPokeBallEntity::class.java.declaredMethods.any { it.name.endsWith("cobblemonBallSatchel\$impactUpgrade") })

        // With an empty satchel in hand, the server's receiver answers the payload with the 'empty' message.
        game.give(satchel())
        // NextBallPayload reaches cycleHeldSatchel with +1. With an empty satchel held, the answer
        // is the empty message on the action bar.
        ClientPlayNetworking.send(NextBallPayload)
        assertEquals("message.cobblemon_ball_satchel.empty", (game.actionBar as class_5250).key)
    }
}
