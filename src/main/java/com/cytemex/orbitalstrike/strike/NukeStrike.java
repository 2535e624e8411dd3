/*
 * Fires a nuke as one center payload plus twenty rings of outward-moving payloads. All payloads
 * start 60 blocks above the center of the impact block, and the given NukeMode decides what each
 * payload actually is.
 */
package com.cytemex.orbitalstrike.strike;

import com.cytemex.orbitalstrike.strike.nuke.NukeMode;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class NukeStrike {

    private static final int MAX_RINGS = 20;
    private static final int HEIGHT = 60;
    private static final double BASE_SPREAD_SPEED = 0.10;

    public static void execute(
            ServerLevel world,
            BlockPos impactPos,
            ServerPlayer player,
            NukeMode mode
    ) {
        // Ensure strike zone is loaded
        world.getChunk(impactPos);

        Vec3 center = new Vec3(
                impactPos.getX() + 0.5,
                impactPos.getY() + HEIGHT,
                impactPos.getZ() + 0.5
        );

        // Center payload
        mode.applyCenter(world, center, player);

        // Ring payloads
        for (int ring = 1; ring <= MAX_RINGS; ring++) {
            // Ring n gets 4n evenly spaced horizontal directions at speed 0.1n. For example, ring
            // 3 has 12 directions 30 degrees apart at speed 0.3. All twenty rings together make
            // 840 payloads, plus the center one.
            int segments = ring * 4;
            double speed = BASE_SPREAD_SPEED * ring;

            for (int i = 0; i < segments; i++) {
                double angle = (Math.PI * 2.0) / segments * i;
                Vec3 dir = new Vec3(
                        Math.cos(angle),
                        0.0,
                        Math.sin(angle)
                ).normalize().scale(speed);

                mode.applyRing(world, center, dir, ring, player);
            }
        }
    }
}
