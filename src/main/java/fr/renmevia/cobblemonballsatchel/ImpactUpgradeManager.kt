package fr.renmevia.cobblemonballsatchel

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import java.util.UUID
import java.util.WeakHashMap
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_3222

/**
 * Handles the impact upgrade: a tracked thrown ball deals direct damage when it hits a living
 * entity that is neither a Pokémon nor its thrower.
 */
object ImpactUpgradeManager {
    private val trackedThrows = WeakHashMap<EmptyPokeBallEntity, UUID>()
    /**
     * Damage dealt by a single impact, in the game's health points.
     */
    const val IMPACT_DAMAGE: Float = 2.0F

    /**
     * Begins tracking a thrown ball for the given player.
     */
    fun track(entity: EmptyPokeBallEntity, player: class_3222) {
        trackedThrows[entity] = player.method_5667()
    }

    /**
     * Called when the ball's projectile hits an entity. Pokémon, non-living entities and the
     * thrower are ignored. Otherwise the configured damage is dealt using the ball as the source.
     */
    fun handleEntityHit(ball: EmptyPokeBallEntity, target: class_1297) {
        // Only tracked balls deal damage, and each one deals it at most once because it is removed
        // once the hit goes through.
        val ownerId = trackedThrows[ball] ?: return
        if (target is PokemonEntity) {
            return
        }
        if (target !is class_1309) {
            return
        }
        if (target == ball.method_24921()) {
            return
        }
        // Damage is applied on the server only; on the client the hit is ignored.
        if (ball.method_37908().field_9236) return
        val owner = ball.method_24921() as? class_3222 ?: return
        if (owner.method_5667() != ownerId) return
        // Tracking is removed before dealing damage, so a second hit from the same entity does
        // nothing.
        trackedThrows.remove(ball)

        // The damage source names the ball as the direct entity and the owner as the attacker.
        target.method_5643(target.method_48923().method_48811(ball, owner), IMPACT_DAMAGE)
    }
}
