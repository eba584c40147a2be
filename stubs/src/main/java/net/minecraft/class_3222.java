// Stand-in for the host: Minecraft's ServerPlayerEntity (net.minecraft.class_3222); what it shows, it sends to the
// client through the host's connection.
package net.minecraft;

import host.Game;
import java.util.OptionalInt;

public class class_3222 extends class_1657 {
    private final Game connection;
    private int syncId;

    public class_3222(class_1937 world, Game connection) {
        super(world);
        this.connection = connection;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != field_7498) closeHandledScreen();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        // Minecraft also tells a spectator that the container cannot be opened; this stub returns
        // empty without a message.
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        connection.openScreen(handler, factory.getDisplayName());
        return OptionalInt.of(syncId);
    }

    @Override
    public void closeHandledScreen() {
        super.closeHandledScreen();
        connection.closeScreen();
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        connection.showMessage(message, overlay);
    }
}
