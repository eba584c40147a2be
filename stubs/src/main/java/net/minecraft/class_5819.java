// Stand-in for the host: Minecraft's Random (net.minecraft.class_5819).
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    static class_5819 create() {
        return new java.util.Random()::nextInt;
    }
}
