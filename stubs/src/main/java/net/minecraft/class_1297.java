// Stand-in for the host: Minecraft's Entity (net.minecraft.class_1297): world, position, velocity, look, id.
package net.minecraft;

import java.util.UUID;

/**
 * Plain fields hold world, position, velocity, look and sneaking; unlike Minecraft's Entity,
 * playing a sound does nothing and discard removes it from its world's list at once.
 */
public class class_1297 implements class_5568 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.create();
    private class_243 pos = class_243.ZERO;
    private class_243 velocity = class_243.ZERO;
    private float yaw;
    private float pitch;
    private boolean sneaking;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setLook(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    /** damage: only living entities take it. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public void discard() {
        world.entities.remove(this);
    }
}
