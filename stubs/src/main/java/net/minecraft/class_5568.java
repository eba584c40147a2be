// Stand-in for the host: Minecraft's EntityLike (net.minecraft.class_5568).
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();
}
