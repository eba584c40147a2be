// Stand-in for the host: Minecraft's LivingEntity (net.minecraft.class_1309): health and hands.
package net.minecraft;

/**
 * Damage just lowers health, skipping Minecraft's armour, invulnerability and death handling.
 */
public class class_1309 extends class_1297 {
    private float health = 20;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        health -= amount;
        return true;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public class_1799 method_6079() {
        return class_1799.field_8037;
    }
}
