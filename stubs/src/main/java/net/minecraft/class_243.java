// Stand-in for the host: Minecraft's Vec3d (net.minecraft.class_243).
package net.minecraft;

/**
 * Keeps only adding, scaling, length and normalising from Minecraft's Vec3d.
 */
public record class_243(double x, double y, double z) {
    public static final class_243 ZERO = new class_243(0, 0, 0);

    public class_243 method_1019(class_243 other) {
        return new class_243(x + other.x, y + other.y, z + other.z);
    }

    public class_243 method_1029() {
        double length = length();
        return length < 1.0E-4 ? ZERO : multiply(1 / length);
    }

    public class_243 multiply(double factor) {
        return new class_243(x * factor, y * factor, z * factor);
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }
}
