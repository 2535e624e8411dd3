package com.cytemex.orbitalstrike.strike;

import com.cytemex.orbitalstrike.strike.nuke.DestructiveNukeMode;
import com.cytemex.orbitalstrike.strike.nuke.KineticNukeMode;
import com.cytemex.orbitalstrike.strike.nuke.NukeMode;
import com.cytemex.orbitalstrike.util.OrbitalChunkTickets;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class OrbitalStrikeHandler {

    private static final double RANGE = 256.0;
    // The same fuse as the kinetic mode's
    private static final int NUKE_FUSE = 80;

    /**
     * Fires the shot at the block the player looks at. Returns false and fires nothing when no
     * block is within range or a nuke's mode is unknown.
     */
    public static boolean fire(ServerLevel world, ServerPlayer player, String shot, String mode) {
        HitResult hit = player.pick(RANGE, 1.0F, false);
        if (hit.getType() != HitResult.Type.BLOCK) return false;
        BlockPos impactPos = ((BlockHitResult) hit).getBlockPos();

        NukeMode nukeMode = switch (mode) {
            case "kinetic" -> new KineticNukeMode();
            case "destructive" -> new DestructiveNukeMode(NUKE_FUSE);
            default -> null;
        };
        // The command stores any word as the mode
        if (shot.equals("nuke") && nukeMode == null) return false;

        OrbitalChunkTickets.keepLoaded(world, impactPos);

        switch (shot) {
            case "nuke" -> NukeStrike.execute(world, impactPos, player, nukeMode);
            case "stab" -> StabStrike.execute(world, impactPos, player);
            case "pulse" -> PulseStrike.execute(world, hit.getLocation());
        }
        return true;
    }
}
