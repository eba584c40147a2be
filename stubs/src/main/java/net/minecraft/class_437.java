// Stand-in for the host: Minecraft's Screen (net.minecraft.class_437).
package net.minecraft;

public abstract class class_437 implements class_4068, class_364 {
    protected final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int width;
    protected int height;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    /** render: the background first; this screen has no widgets of its own. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    /** renderBackground: the dimmed world behind the screen, which is not drawn here. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
