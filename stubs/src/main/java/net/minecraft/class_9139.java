// Stand-in for the host: Minecraft's PacketCodec (net.minecraft.class_9139).
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** unit: writes nothing and always reads back the one value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return value;
            }

            @Override
            public void encode(B buf, V encoded) {
                // Compares by identity; Minecraft uses equals.
                if (encoded != value) throw new IllegalStateException("Can't encode " + encoded + ", expected " + value);
            }
        };
    }
}
