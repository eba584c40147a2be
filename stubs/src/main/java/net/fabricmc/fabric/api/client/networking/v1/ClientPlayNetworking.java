// Stand-in for the host: Fabric API's ClientPlayNetworking (net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking).
package net.fabricmc.fabric.api.client.networking.v1;

import host.Game;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        // The server handles the payload before this returns; Fabric API sends it over the
        // connection.
        Game.current().send(payload);
    }
}
