// Stand-in for the host: Minecraft's PlayerScreenHandler (net.minecraft.class_1723), the handler open while no other
// screen is. Slot ids here are the player inventory's own indices (0-8 hotbar, 9-35 main, 36-39 armour, 40 off-hand).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(null, 0);
        for (int i = 0; i < inventory.method_5439(); i++) method_7621(new class_1735(inventory, i, 0, 0));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** No shift-click moves in the player's own inventory here. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
