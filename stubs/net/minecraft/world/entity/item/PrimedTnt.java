// Stand-in for Minecraft's PrimedTnt: falls to the ground and prints its explosion.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PrimedTnt extends Entity {
    private final LivingEntity owner;
    private int fuse = 80;

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        super(level);
        setPos(new Vec3(x, y, z));
        this.owner = owner;
    }

    @Override
    public void tick() {
        // Falls to a fixed ground height rather than colliding with blocks; landing zeroes motion,
        // where Minecraft bounces.
        if (position().y > ServerLevel.GROUND) {
            Vec3 motion = getDeltaMovement().add(0, -0.04, 0);
            Vec3 next = position().add(motion.x, motion.y, motion.z);
            boolean landed = next.y <= ServerLevel.GROUND;
            setPos(landed ? new Vec3(next.x, ServerLevel.GROUND, next.z) : next);
            setDeltaMovement(landed ? Vec3.ZERO : motion.scale(0.98));
        }
        // Prints instead of exploding.
        if (--fuse <= 0) {
            discard();
            ((ServerLevel) level()).print("explosion", position());
        }
    }

    public void setFuse(int fuse) { this.fuse = fuse; }
    public int getFuse() { return fuse; }
    public LivingEntity getOwner() { return owner; }
}
