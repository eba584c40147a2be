/*
 * Throws balls from a satchel held in the main hand by a plain use, then checks the thrown
 * EmptyPokeBallEntity, the satchel's count and the upgrade effects. throwBall takes the newest
 * ball entity in the server world. throwAtPokemon hits a fresh PokemonEntity with each ball and
 * returns how many came back. Ball Saver refunds arrive on server ticks, so whether and when tick
 * runs decides what the counts show.
 */
package fr.renmevia.cobblemonballsatchel

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import host.Game
import net.minecraft.class_1268
import net.minecraft.class_1309
import net.minecraft.class_1542
import net.minecraft.class_1799
import net.minecraft.class_5250
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Jobs 5, 10 and 12: throwing from the satchel, the Ball Saver and the Impact upgrade. */
class ThrowTest {
    /**
     * The satchel is the first item given, so it sits in inventory slot 0, the held hotbar slot.
     */
    private fun Game.satchelInHand() = player.method_31548().method_5438(0)

    /**
     * A use without sneaking throws, and the last ball entity in the world list is taken as the
     * one just thrown.
     */
    private fun Game.throwBall(): EmptyPokeBallEntity {
        use(class_1268.field_5808, false)
        return server.world.entities.filterIsInstance<EmptyPokeBallEntity>().last()
    }

    @Test
    fun `use throws the selected ball where the player looks and takes one, none in creative, and says when empty`() {
        val game = Game.start()
        game.give(satchel(stack("cobblemon:great_ball", 2)))
        // Yaw 90 faces negative x, so the velocity's x is below -1 and its z is about zero.
        game.player.setLook(90f, 0f)

        val ball = game.throwBall()
        assertSame(game.player, ball.method_24921())
        assertEquals("cobblemon:great_ball", ball.pokeBall.name.toString())
        assertTrue(ball.method_18798().x < -1 && Math.abs(ball.method_18798().z) < 1.0E-6)
        assertEquals(1, BallSatchelStorage.totalCount(game.satchelInHand()))

        // With the creative flag on, a throw takes no ball and the count stays at 1.
        game.player.method_31549().field_7477 = true
        game.throwBall()
        assertEquals(1, BallSatchelStorage.totalCount(game.satchelInHand()))
        game.player.method_31549().field_7477 = false
        game.throwBall()
        assertEquals(0, BallSatchelStorage.totalCount(game.satchelInHand()))

        // With no ball left, use adds no entity, so the world still holds 3, and the empty message
        // shows.
        game.use(class_1268.field_5808, false)
        assertEquals(3, game.server.world.entities.size)
        assertEquals("message.cobblemon_ball_satchel.empty", (game.actionBar as class_5250).key)
    }

    /** Throws every ball at a Pokémon, a tick after each hit; returns how many came back to the satchel. */
    private fun Game.throwAtPokemon(throws: Int, tickEach: Boolean = true): Int {
        // The same PokemonEntity takes every hit, and the tick after each hit lets a refund
        // arrive.
        val pokemon = PokemonEntity(server.world)
        repeat(throws) {
            throwBall().hit(pokemon)
            if (tickEach) tick()
        }
        // Each throw takes one of the 192 balls, so anything above 192 - throws came back. For
        // example, 150 throws leave 42, and a total of 60 means 18 returned.
        return BallSatchelStorage.totalCount(satchelInHand()) - (192 - throws)
    }

    @Test
    fun `the Ball Saver sends some balls that hit a Pokémon back to their satchel, none of a cancelled hit`() {
        val game = Game.start()
        game.give(satchel(class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE), stack("cobblemon:poke_ball", 192)))
        assertTrue(game.throwAtPokemon(150) > 0)
        // Refunds go into the satchel: inventory slots 1 to 40 stay empty and no item entity is
        // dropped.
        assertTrue((1 until 41).all { game.player.method_31548().method_5438(it).method_7960() })
        assertTrue(game.server.world.entities.none { it is class_1542 })

        val cancelled = Game.start()
        cancelled.give(satchel(class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE), stack("cobblemon:poke_ball", 192)))
        // A highest-priority listener cancels every hit, so no ball may come back. The finally
        // unsubscribes it so later tests are unaffected.
        val subscription = CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(Priority.HIGHEST) { it.cancel() }
        try {
            assertEquals(0, cancelled.throwAtPokemon(150))
        } finally {
            subscription.unsubscribe()
        }
    }

    @Test
    fun `the Ball Saver keeps its refunds while the satchel screen is open`() {
        val game = Game.start()
        game.give(satchel(class_1799(CobblemonBallSatchel.BALL_SAVER_UPGRADE), stack("cobblemon:poke_ball", 192)))
        // Without ticks no refund arrives during the throws, so 192 - 150 = 42 remain.
        game.throwAtPokemon(150, tickEach = false)
        game.use(class_1268.field_5808, true)
        game.tick()
        game.close()
        // The tick while the screen was open left the count at 42. The next tick after closing
        // delivers the held refunds.
        assertEquals(42, BallSatchelStorage.totalCount(game.satchelInHand()))
        game.tick()
        assertTrue(BallSatchelStorage.totalCount(game.satchelInHand()) > 42)
    }

    @Test
    fun `an Impact ball deals 2 damage once to a creature, none to a Pokémon or its thrower`() {
        val game = Game.start()
        game.give(satchel(class_1799(CobblemonBallSatchel.IMPACT_UPGRADE), stack("cobblemon:poke_ball", 3)))
        val creature = class_1309(game.server.world)
        val pokemon = PokemonEntity(game.server.world)

        // The same ball hits the creature twice but deals its 2 damage once, taking it from 20 to
        // 18. Hits on a Pokémon and on the thrower leave both at 20.
        val ball = game.throwBall()
        ball.hit(creature)
        ball.hit(creature)
        game.throwBall().hit(pokemon)
        game.throwBall().hit(game.player)
        assertEquals(18f, creature.health)
        assertEquals(20f, pokemon.health)
        assertEquals(20f, game.player.health)
    }
}
