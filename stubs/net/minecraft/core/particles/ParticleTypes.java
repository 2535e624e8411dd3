// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Strings, not Minecraft's particle types.
     */
    public static final String SONIC_BOOM = "sonic_boom";
    public static final String ELECTRIC_SPARK = "electric_spark";
    public static final String CLOUD = "cloud";
    public static final String END_ROD = "end_rod";
}
