// Stand-in for the host: Minecraft's MinecraftClient (net.minecraft.class_310): the client's player, screen,
// interaction manager and text renderer, on a 427x240 scaled window.
package net.minecraft;

public class class_310 {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public final long window = 1L;
    public final class_312 mouse = new class_312();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761 = new class_636();
    public class_746 field_1724;
    public class_437 field_1755;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Unlike Minecraft, the previous screen is not told it was removed.
     */
    public void setScreen(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }
}
