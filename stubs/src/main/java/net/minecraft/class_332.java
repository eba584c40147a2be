// Stand-in for the host: Minecraft's DrawContext (net.minecraft.class_332); it renders nothing and records what it is
// asked to draw, at screen positions, so that it can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String kind, String what, int x, int y) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public int method_51421() {
        return class_310.WIDTH;
    }

    public int method_51443() {
        return class_310.HEIGHT;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Only the first corner is recorded; x2 and y2 are ignored.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", Integer.toHexString(color), x1, y1);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        record("border", Integer.toHexString(color), x, y);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        record("texture", texture.toString(), x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) record("item", class_7923.field_41178.method_10221(stack.method_7909()).toString(), x, y);
    }

    /** drawItemInSlot: the count drawn is the override, else the stack's count when it is not 1. */
    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countOverride) {
        // Unlike Minecraft, no damage bar or cooldown overlay is recorded.
        if (stack.method_7960()) return;
        String count = countOverride != null ? countOverride : stack.method_7947() != 1 ? String.valueOf(stack.method_7947()) : null;
        if (count != null) record("count", count, x, y);
    }

    private void record(String kind, String what, int x, int y) {
        drawn.add(new Drawn(kind, what, matrices.x(x), matrices.y(y)));
    }
}
