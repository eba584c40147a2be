// Stand-in for the host: Minecraft's PlayerEntity (net.minecraft.class_1657): inventory, abilities and screen handlers.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.getMainHandStack();
    }

    @Override
    public class_1799 method_6079() {
        return inventory.method_5438(class_1661.OFF_HAND);
    }

    /** openHandledScreen: only the server opens screens. */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    /** dropItem: the stack becomes an item entity at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // Spawns with no throw velocity or pickup delay, unlike Minecraft's drop.
        class_1542 item = new class_1542(method_37908(), stack);
        item.method_33574(method_19538());
        method_37908().method_8649(item);
        return item;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** Closes the open screen handler, going back to the player's own. */
    public void closeHandledScreen() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }
}
