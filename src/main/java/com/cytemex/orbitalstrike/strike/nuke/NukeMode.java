package com.cytemex.orbitalstrike.strike.nuke;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Payload strategy used by NukeStrike: applyCenter is called once, then applyRing once for every
 * ring segment.
 */
public interface NukeMode {

    // Triggered once for the center payload
    void applyCenter(
        ServerLevel world,
        Vec3 center,
        ServerPlayer player
    );

    // Triggered for every ring projectile
    void applyRing(
        ServerLevel world,
        Vec3 center,
        Vec3 velocity,
        int ring,
        ServerPlayer player
    );
}
