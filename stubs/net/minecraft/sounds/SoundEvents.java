// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String WARDEN_SONIC_BOOM = "warden_sonic_boom";
}
