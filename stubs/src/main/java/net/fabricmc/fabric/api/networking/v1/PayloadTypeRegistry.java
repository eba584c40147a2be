// Stand-in for the host: Fabric API's PayloadTypeRegistry (net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry),
// the client-to-server play payloads and their codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    static PayloadTypeRegistry<class_9129> playC2S() {
        return Types.PLAY_C2S;
    }

    final class Types<B> implements PayloadTypeRegistry<B> {
        public static final Types<class_9129> PLAY_C2S = new Types<>();
        private final Map<class_2960, class_8710.class_9155<? super B, ?>> types = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
            class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
            if (types.putIfAbsent(id.id(), type) != null) throw new IllegalArgumentException("Payload type already registered: " + id.id());
            return type;
        }

        /** The codec registered for an id, or null. */
        @SuppressWarnings("unchecked")
        public class_9139<B, class_8710> codec(class_2960 id) {
            class_8710.class_9155<? super B, ?> type = types.get(id);
            return type == null ? null : (class_9139<B, class_8710>) type.codec();
        }
    }
}
