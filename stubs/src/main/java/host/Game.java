// Stand-in for the host: the game around the mod. One server with its world and one player, one client with its own
// player whose stacks are copies, the messages between the two sides, and the actions a player takes. After each
// action and each tick the server sends the client what changed: the inventory, and the open handler's slots, cursor
// and properties.
package host;

import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3913;
import net.minecraft.class_3929;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static Game current;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 player = new class_3222(server.world, this);
    public final class_310 client = new class_310();
    public final class_746 clientPlayer = new class_746(new class_1937(true));
    /** The last action-bar message the client was sent. */
    public class_2561 actionBar;

    private Game() {
        server.method_3760().method_14571().add(player);
        client.field_1724 = clientPlayer;
        class_3675.PRESSED.clear();
    }

    /** Starts the mod once, as Fabric Loader does, then a new session: a fresh server, client and player. */
    public static Game start() throws Exception {
        Loader.load();
        current = new Game();
        return current;
    }

    public static Game current() {
        return current;
    }

    /* Actions a player takes */

    /** Gives the player a stack, as a command would. */
    public void give(class_1799 stack) {
        player.method_31548().method_7394(stack);
        sync();
    }

    /** Uses the item in the hand, on the client and then on the server. */
    public void use(class_1268 hand, boolean sneaking) {
        clientPlayer.setSneaking(sneaking);
        player.setSneaking(sneaking);
        clientPlayer.method_5998(hand).method_7909().method_7836(clientPlayer.method_37908(), clientPlayer, hand);
        player.method_5998(hand).method_7909().method_7836(player.method_37908(), player, hand);
        sync();
    }

    /** Clicks a slot of the open handler (the player's own when no screen is open). */
    public void click(int slotId, int button, class_1713 actionType) {
        client.field_1761.clickSlot(clientPlayer.field_7512.field_7763, slotId, button, actionType, clientPlayer);
    }

    public void pressKey(int key) {
        class_3675.PRESSED.add(key);
    }

    public void releaseKey(int key) {
        class_3675.PRESSED.remove(key);
    }

    public void scroll(double vertical) {
        client.mouse.scroll(vertical);
    }

    public void tick() {
        server.tick();
        sync();
    }

    /** Renders one frame of the HUD and returns what was drawn. */
    public List<class_332.Drawn> renderHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
        });
        return context.drawn;
    }

    /** Renders one frame of the open screen and returns what was drawn. */
    public List<class_332.Drawn> renderScreen() {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        return context.drawn;
    }

    public boolean clickScreen(double mouseX, double mouseY) {
        return client.field_1755.method_25402(mouseX, mouseY, 0);
    }

    /** The player closes the open screen. */
    public void close() {
        closeScreen();
        player.closeHandledScreen();
        sync();
    }

    /* Client to server */

    public void clickSlot(int syncId, int slotId, int button, class_1713 actionType) {
        // Minecraft also ignores clicks from spectators and from players whose handler fails its
        // canUse check; this stub does neither.
        if (player.field_7512.field_7763 == syncId) player.field_7512.method_7593(slotId, button, actionType, player);
        sync();
    }

    public void clickButton(int syncId, int buttonId) {
        class_1703 handler = player.field_7512;
        if (handler.field_7763 == syncId && handler.method_7604(player, buttonId)) handler.method_7623();
        sync();
    }

    public void selectSlot(int slot) {
        // Minecraft ignores hotbar indexes outside 0 to 8; here any value is stored.
        player.method_31548().field_7545 = slot;
    }

    /** A custom payload travels through its registered codec to its receiver. */
    public void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.Types.PLAY_C2S.codec(payload.method_56479().id());
        if (codec == null) throw new IllegalArgumentException("No client-to-server payload type " + payload.method_56479().id());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ServerPlayNetworking.receive(codec.decode(buf), player);
        sync();
    }

    /* Server to client */

    public void openScreen(class_1703 handler, class_2561 title) {
        class_1661 inventory = clientPlayer.method_31548();
        class_1703 clientHandler = handler.getType().method_17434(handler.field_7763, inventory);
        clientPlayer.field_7512 = clientHandler;
        client.setScreen(class_3929.create(clientHandler, inventory, title));
    }

    public void closeScreen() {
        if (clientPlayer.field_7512 == clientPlayer.field_7498) return;
        clientPlayer.closeHandledScreen();
        client.setScreen(null);
    }

    public void showMessage(class_2561 message, boolean overlay) {
        // Chat messages, sent with overlay false, are dropped here, so only the last action-bar
        // message is kept.
        if (overlay) actionBar = message;
    }

    private void sync() {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) clientPlayer.method_31548().method_5447(i, inventory.method_5438(i).method_7972());
        class_1703 source = player.field_7512;
        class_1703 target = clientPlayer.field_7512;
        if (source.field_7763 != target.field_7763) return;
        for (int i = 0; i < source.field_7761.size(); i++) {
            class_1735 slot = target.field_7761.get(i);
            slot.field_7871.method_5447(slot.method_34266(), source.field_7761.get(i).method_7677().method_7972());
        }
        target.setCursorStack(source.getCursorStack().method_7972());
        for (int i = 0; i < source.getPropertyDelegates().size(); i++) {
            class_3913 from = source.getPropertyDelegates().get(i);
            class_3913 to = target.getPropertyDelegates().get(i);
            for (int index = 0; index < from.method_17389(); index++) to.method_17391(index, from.method_17390(index));
        }
    }
}
