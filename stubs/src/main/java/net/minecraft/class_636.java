// Stand-in for the host: Minecraft's ClientPlayerInteractionManager (net.minecraft.class_636): clicks are played on
// the client's handler, then sent to the server.
package net.minecraft;

import host.Game;

public class class_636 {
    public void method_2900(int syncId, int buttonId) {
        Game.current().clickButton(syncId, buttonId);
    }

    public void clickSlot(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        player.field_7512.method_7593(slotId, button, actionType, player);
        Game.current().clickSlot(syncId, slotId, button, actionType);
    }

    /**
     * Sends every time; Minecraft sends only when the slot changed.
     */
    public void syncSelectedSlot(int slot) {
        Game.current().selectSlot(slot);
    }
}
