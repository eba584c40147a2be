// Stand-in for the host: Minecraft's HandledScreen (net.minecraft.class_465): centred panel, background, enabled
// slots and foreground; a click on a slot goes through the interaction manager.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void init() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(field_2776, field_2800, 0);
        // Unlike Minecraft, no hover highlight or carried stack is drawn over the slots here.
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682()) method_2385(context, slot);
        }
        method_2388(context, mouseX, mouseY);
        matrices.method_22909();
    }

    /** renderBackground: the screen's own background, then the panel. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2385(class_332 context, class_1735 slot) {
        context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        context.method_51432(field_22793, slot.method_7677(), slot.field_7873, slot.field_7872, null);
    }

    /** drawMouseoverTooltip: tooltips are not drawn here. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_1735 slot : field_2797.field_7761) {
            double x = mouseX - field_2776 - slot.field_7873;
            double y = mouseY - field_2800 - slot.field_7872;
            if (!slot.method_7682() || x < 0 || x >= 16 || y < 0 || y >= 16) continue;
            boolean shift = class_3675.method_15987(field_22787.window, 340) || class_3675.method_15987(field_22787.window, 344);
            field_22787.field_1761.clickSlot(field_2797.field_7763, slot.field_7874, button,
                shift ? class_1713.field_7794 : class_1713.field_7790, field_22787.field_1724);
            return true;
        }
        // A click that misses every enabled slot returns false here; Minecraft still acts on it,
        // and a click outside the panel drops the carried stack.
        return false;
    }
}
