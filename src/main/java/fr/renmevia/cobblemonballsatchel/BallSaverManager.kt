package fr.renmevia.cobblemonballsatchel

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import java.util.UUID
import java.util.WeakHashMap
import kotlin.collections.ArrayDeque
import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Handles the probability that a thrown ball is not consumed when a player uses the Ball Saver
 * upgrade on the Satchel. The implementation observes [ThrownPokeballHitEvent] to deduce whether
 * the ball actually left the player's inventory and refunds the ball to the originating player.
 */
object BallSaverManager {
    private data class ThrowContext(
        val playerId: UUID,
        val satchelId: String,
        val ball: class_1799
    )

    private data class HitCheck(
        val event: ThrownPokeballHitEvent,
        val context: ThrowContext
    )

    private data class Refund(
        val playerId: UUID,
        val satchelId: String,
        val ball: class_1799
    )

    /**
     * Keys are held weakly, so a ball entity that is discarded without ever hitting drops its
     * context instead of leaking.
     */
    private val trackedThrows = WeakHashMap<EmptyPokeBallEntity, ThrowContext>()
    /**
     * Hits are only queued here and judged on the next tick, so lower-priority handlers have had a
     * chance to cancel the event first.
     */
    private val hitChecks = ArrayDeque<HitCheck>()
    private val pendingRefunds = ArrayDeque<Refund>()

    fun registerEvents() {
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(Priority.LOWEST) { evt ->
            val ctx = trackedThrows.remove(evt.pokeBall) ?: return@subscribe
            // The refund goes only to the thrower recorded at track time; a ball whose owner is
            // gone or has changed is dropped silently.
            val owner = evt.pokeBall.method_24921() as? class_3222 ?: return@subscribe
            if (owner.method_5667() != ctx.playerId) return@subscribe

            hitChecks.addLast(HitCheck(evt, ctx))
        }
    }

    /**
     * Begins tracking a freshly spawned throw entity when the Ball Saver is available.
     */
    fun track(entity: EmptyPokeBallEntity, player: class_3222, satchel: class_1799, ball: class_1799) {
        if (!BallSatchelStorage.hasBallSaverUpgrade(satchel)) return

        val playerId = player.method_5667()
        val satchelId = BallSatchelStorage.ensureSatchelId(satchel)
        // The ball is copied with a count of 1 so later changes to the caller's stack can't change
        // what gets refunded.
        trackedThrows[entity] = ThrowContext(playerId, satchelId, ball.method_46651(1))
    }

    /**
     * Called every server tick. First processes all recent hits to determine if the ball was
     * consumed. Then attempts to deliver refunds while ensuring the player's satchel GUI is not
     * open to avoid desynchronisation.
     */
    fun tick(server: MinecraftServer) {
        resolveHits(server)
        deliverRefunds(server)
    }

    private fun resolveHits(server: MinecraftServer) {
        while (hitChecks.isNotEmpty()) {
            val check = hitChecks.removeFirst()
            // A cancelled hit means the ball was not consumed, so there is nothing to refund.
            if (check.event.isCanceled) continue

            val player = server.method_3760().method_14602(check.context.playerId) ?: continue
            // One chance in ten to refund the thrown ball.
            if (player.method_59922().method_43048(10) == 0) {
                pendingRefunds.addLast(
                    Refund(
                        playerId = check.context.playerId,
                        satchelId = check.context.satchelId,
                        ball = check.context.ball.method_46651(1)
                    )
                )
            }
        }
    }

    private fun deliverRefunds(server: MinecraftServer) {
        // The size is taken up front so that refunds re-queued below are not retried in the same
        // tick, which would loop forever.
        val attempts = pendingRefunds.size
        repeat(attempts) {
            val refund = pendingRefunds.removeFirst()
            // A refund for a player who is offline is discarded, not kept.
            val player = server.method_3760().method_14602(refund.playerId) ?: return@repeat
            if (player.field_7512 is BallSatchelScreenHandler) {
                // Player is currently interacting with the satchel UI. Wait until the menu closes
                // to avoid fighting with container slots.
                pendingRefunds.addLast(refund)
                return@repeat
            }

            // Each of the steps below shrinks this single stack, so every later step only sees
            // what is left over.
            val stackToReturn = refund.ball.method_46651(1)
            val originalSatchel = BallSatchelStorage.findSatchelById(player, refund.satchelId)
            if (originalSatchel != null) {
                BallSatchelStorage.insert(originalSatchel, stackToReturn, 1)
            }

            // Whatever the satchel could not hold goes to the main inventory, and anything still
            // left is dropped at the player's feet.
            if (!stackToReturn.method_7960()) {
                player.method_31548().method_7394(stackToReturn)
            }

            if (!stackToReturn.method_7960()) {
                player.method_7328(stackToReturn, false)
            }

            // Marking the inventory dirty and syncing the open handler sends the changed slots to
            // the client.
            player.method_31548().method_5431()
            player.field_7512.method_7623()
        }
    }
}
