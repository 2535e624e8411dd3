// Stand-in for Minecraft's DamageSource and DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity causingEntity) {
    public static class Sources {
        /**
         * Ignores direct; Minecraft records both entities.
         */
        public DamageSource explosion(Entity direct, Entity causing) { return new DamageSource(causing); }
    }
}
