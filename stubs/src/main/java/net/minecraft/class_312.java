// Stand-in for the host: Minecraft's Mouse (net.minecraft.class_312); the wheel scrolls the hotbar.
package net.minecraft;

public class class_312 {
    public void scroll(double vertical) {
        method_1598(class_310.method_1551().window, 0, vertical);
    }

    /**
     * The window handle is ignored; Minecraft checks it.
     */
    private void method_1598(long window, double horizontal, double vertical) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1755 != null || vertical == 0) return;
        class_1661 inventory = client.field_1724.method_31548();
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(vertical), 9);
        client.field_1761.syncSelectedSlot(inventory.field_7545);
    }
}
