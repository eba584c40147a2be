// Stand-in for the host: Minecraft's DamageSource (net.minecraft.class_1282).
package net.minecraft;

/**
 * The real DamageSource holds a damage type, not a name.
 */
public record class_1282(String name, class_1297 source, class_1297 attacker) {
}
