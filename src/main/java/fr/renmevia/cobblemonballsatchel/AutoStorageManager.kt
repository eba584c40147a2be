package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_1661
import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Collects storable ball stacks from the player's inventory into carried Auto Storage satchels.
 *
 * Server-only. When a player is carrying one or more enabled Auto Storage satchels, loose
 * storable stacks in the player inventory are moved into those satchels automatically.
 *
 * Skipped while any screen other than the player's own inventory is open.
 */
object AutoStorageManager {

    /** Processes all connected players. */
    fun tick(server: MinecraftServer) {
        for (player in server.method_3760().method_14571()) {
            collectFor(player)
        }
    }

    private fun collectFor(player: class_3222) {
        // Do not move items while another screen handler is open.
        if (player.field_7512 is BallSatchelScreenHandler) return
        // The player's own inventory handler is the resting state; any other open handler means a
        // container or satchel screen, where moving stacks underneath could desync its slots.
        if (player.field_7512 !== player.field_7498) return

        val inventory: class_1661 = player.method_31548()

        // Find all enabled Auto Storage satchels in the player inventory.
        val satchels = mutableListOf<class_1799>()
        for (i in 0 until inventory.method_5439()) {
            val stack = inventory.method_5438(i)
            if (!stack.method_31574(CobblemonBallSatchel.BALL_SATCHEL)) continue
            // Migrate before reading the flag so satchels still carrying the old upgrade format
            // are recognised as enabled.
            BallSatchelStorage.migrateLegacyUpgrade(stack)
            if (BallSatchelStorage.isAutoStorageEnabled(stack)) satchels.add(stack)
        }
        if (satchels.isEmpty()) return

        var changed = false

        // Move each storable loose stack into the satchels in order until it is used up.
        for (i in 0 until inventory.method_5439()) {
            val source = inventory.method_5438(i)
            if (!BallSatchelStorage.isStorable(source)) continue

            // Count is compared afterwards because insert mutates the source stack in place; a
            // change marks the inventory dirty.
            val before = source.method_7947()
            for (satchel in satchels) {
                if (source.method_7960()) break
                // Later satchels only receive what earlier ones could not hold, so the order found
                // in the inventory decides where balls go first.
                BallSatchelStorage.insert(satchel, source)
            }
            if (source.method_7947() != before) changed = true
        }

        // Mark dirty and resync only when something moved, to avoid sending updates every tick.
        if (changed) {
            inventory.method_5431()
            player.field_7512.method_7623()
        }
    }
}
