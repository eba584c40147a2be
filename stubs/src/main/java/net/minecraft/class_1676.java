// Stand-in for the host: Minecraft's ProjectileEntity (net.minecraft.class_1676): owner, aim and hits.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1937 world) {
        super(world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    @Override
    public class_1297 method_24921() {
        return owner;
    }

    /** setVelocity: speed along the direction that pitch and yaw (in degrees) look to; no spread. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double pitchRadians = Math.toRadians(pitch);
        double yawRadians = Math.toRadians(yaw);
        class_243 direction = new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians),
            -Math.sin(Math.toRadians(pitch + roll)), Math.cos(yawRadians) * Math.cos(pitchRadians));
        // Ignores the shooter's motion, which Minecraft adds to the projectile's.
        setVelocity(direction.method_1029().multiply(speed));
    }

    protected void method_7454(class_3966 hitResult) {
    }

    /** The projectile hits an entity. */
    public void hit(class_1297 target) {
        method_7454(new class_3966(target));
    }
}
