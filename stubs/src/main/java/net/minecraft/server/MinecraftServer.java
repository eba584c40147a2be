// Stand-in for the host: Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): a world, its players and
// the tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_1937 world = new class_1937(false);
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * Fires only END_SERVER_TICK; the game also ticks its worlds.
     */
    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
