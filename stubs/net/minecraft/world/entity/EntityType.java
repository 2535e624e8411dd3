// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

public class EntityType {
    public static final String LIGHTNING_BOLT = "lightning_bolt";
}
