// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20.0F;

    public LivingEntity(Level level) { super(level); }

    /**
     * Subtracts the raw amount; Minecraft applies armor and immunity.
     */
    public void hurtServer(ServerLevel level, DamageSource source, float amount) { health = Math.max(0.0F, health - amount); }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0.0F; }
}
