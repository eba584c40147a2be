// Stand-in for the host: Minecraft's SlotActionType (net.minecraft.class_1713), the actions the host plays.
package net.minecraft;

/**
 * Minecraft's enum also has CLONE and THROW.
 */
public enum class_1713 {
    field_7790, // PICKUP
    field_7794, // QUICK_MOVE
    field_7791, // SWAP
    field_7789, // QUICK_CRAFT
    field_7793  // PICKUP_ALL
}
