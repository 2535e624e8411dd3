package com.cytemex.orbitalstrike.strike;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.PrimedTnt;

public class StabStrike {

    private static final int SPACING = 4;
    private static final int FIRST_FUSE = 20;
    private static final int FUSE_STEP = 2;

    /**
     * Drills a shaft straight down: one TNT every 4 blocks from the center of the impact block to
     * the bottom of the world, each burning 2 ticks longer than the one above it.
     */
    public static void execute(ServerLevel world, BlockPos impactPos, ServerPlayer player) {
        int fuse = FIRST_FUSE;

        for (double y = impactPos.getY() + 0.5; y >= world.getMinY(); y -= SPACING) {
            PrimedTnt tnt = new PrimedTnt(world, impactPos.getX() + 0.5, y, impactPos.getZ() + 0.5, player);
            tnt.setFuse(fuse);
            fuse += FUSE_STEP;

            world.addFreshEntity(tnt);
        }
    }
}
