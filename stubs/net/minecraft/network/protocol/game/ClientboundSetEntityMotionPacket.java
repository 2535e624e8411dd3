// Stand-in for Minecraft's ClientboundSetEntityMotionPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket {
    /**
     * Carries no entity id, unlike Minecraft.
     */
    public final Vec3 motion;

    public ClientboundSetEntityMotionPacket(Entity entity) { motion = entity.getDeltaMovement(); }
}
