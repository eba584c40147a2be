// Stand-in for the host: Minecraft's World (net.minecraft.class_1937), keeping the entities it spawns.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 implements class_1945 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }
}
