// Stand-in for the host: Minecraft's ScreenHandler (net.minecraft.class_1703): slots, the cursor stack, properties
// and the slot clicks the host plays (PICKUP, QUICK_MOVE, SWAP, PICKUP_ALL).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps slots, properties and the cursor stack, and plays slot clicks straight onto the slots'
 * inventories; compared with Minecraft's ScreenHandler it keeps no tracked stack copies for
 * syncing and handles fewer kinds of click.
 */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.of();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> propertyDelegates = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        return type;
    }

    public List<class_3913> getPropertyDelegates() {
        return propertyDelegates;
    }

    public class_1799 getCursorStack() {
        return cursorStack;
    }

    public void setCursorStack(class_1799 stack) {
        cursorStack = stack;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) throw new IllegalArgumentException("Inventory size smaller than " + expectedSize);
    }

    protected static void method_17361(class_3913 data, int expectedCount) {
        if (data.method_17389() < expectedCount) throw new IllegalArgumentException("Property count smaller than " + expectedCount);
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 data) {
        propertyDelegates.add(data);
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** sendContentUpdates: the host sends the client what changed after each action and each tick. */
    public void method_7623() {
    }

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** onClosed: the cursor stack goes back to the player. */
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) player.method_31548().method_7398(cursorStack);
        cursorStack = class_1799.field_8037;
    }

    /** insertItem: tops up matching stacks in the range first, then fills empty slots; true when anything moved. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < endIndex - startIndex && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - i : startIndex + i);
                class_1799 present = slot.method_7677();
                boolean fits = pass == 0
                    ? !present.method_7960() && class_1799.method_31577(present, stack)
                    : present.method_7960() && slot.method_7680(stack);
                int amount = Math.min(slot.method_7676(stack) - present.method_7947(), stack.method_7947());
                if (!fits || amount <= 0) continue;
                if (pass == 0) {
                    stack.method_7934(amount);
                    present.method_7939(present.method_7947() + amount);
                    slot.method_7668();
                } else {
                    slot.method_53512(stack.split(amount));
                }
                moved = true;
            }
        }
        return moved;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Any index outside the slot list is ignored, including Minecraft's click outside the
        // window, which there drops the cursor stack.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        // Only pickup, quick move, swap and pickup-all are played; a QUICK_CRAFT drag does nothing
        // here, while Minecraft spreads the cursor stack over the dragged slots.
        if (actionType == class_1713.field_7790) {
            pickup(slot, button == 0 ? class_5536.field_27013 : class_5536.field_27014, player);
        } else if (actionType == class_1713.field_7794 && slot.method_7674(player)) {
            // Repeats while the move leaves more of the same item in the slot.
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, slotIndex);
            }
        } else if (actionType == class_1713.field_7791) {
            class_1661 inventory = player.method_31548();
            class_1799 hotbar = inventory.method_5438(button);
            class_1799 stack = slot.method_7677();
            if (!hotbar.method_7960() && !slot.method_7680(hotbar) || !stack.method_7960() && !slot.method_7674(player)) return;
            inventory.method_5447(button, stack);
            slot.method_53512(hotbar);
        } else if (actionType == class_1713.field_7793) {
            collect(slot, player);
        }
    }

    /** A double-click ending on an empty slot fills the cursor from matching slots, stacks that are not full first. */
    private void collect(class_1735 clicked, class_1657 player) {
        if (cursorStack.method_7960() || clicked.method_7681() && clicked.method_7674(player)) return;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7761.size() && cursorStack.method_7947() < cursorStack.method_7914(); i++) {
                class_1735 slot = field_7761.get(i);
                class_1799 present = slot.method_7677();
                if (present.method_7960() || !class_1799.method_31577(present, cursorStack) || !slot.method_7674(player)
                    || pass == 0 && present.method_7947() == present.method_7914()) continue;
                class_1799 taken = slot.method_7671(Math.min(present.method_7947(), cursorStack.method_7914() - cursorStack.method_7947()));
                cursorStack.method_7939(cursorStack.method_7947() + taken.method_7947());
            }
        }
    }

    /** The cursor stack's item, then the slot stack's item, may take the click before it picks up, places or swaps. */
    private void pickup(class_1735 slot, class_5536 click, class_1657 player) {
        class_1799 stack = slot.method_7677();
        class_1799 cursor = cursorStack;
        class_5630 cursorReference = newStack -> {
            cursorStack = newStack;
            return true;
        };
        if (cursor.method_7909().method_31565(cursor, slot, click, player)
            || stack.method_7909().method_31566(stack, cursor, slot, click, player, cursorReference)) {
            return;
        }
        boolean left = click == class_5536.field_27013;
        if (stack.method_7960()) {
            if (!cursor.method_7960()) cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                cursorStack = slot.method_7671(left ? stack.method_7947() : (stack.method_7947() + 1) / 2);
                slot.method_7667(player, cursorStack);
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(stack, cursor)) {
                    cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    slot.method_53512(cursor);
                    cursorStack = stack;
                }
            }
        }
        slot.method_7668();
    }
}
