// Stand-in for Minecraft's LightningBolt.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public boolean visualOnly;

    /**
     * Ignores type, unlike Minecraft.
     */
    public LightningBolt(String type, Level level) { super(level); }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
}
