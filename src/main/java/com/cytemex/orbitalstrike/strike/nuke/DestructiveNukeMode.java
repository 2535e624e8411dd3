/*
 * Nuke mode that spawns real primed TNT for the center and for every ring payload, so the vanilla
 * explosions destroy blocks.
 */
package com.cytemex.orbitalstrike.strike.nuke;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.phys.Vec3;

public class DestructiveNukeMode implements NukeMode {

    private final int fuse;

    public DestructiveNukeMode(int fuse) {
        this.fuse = fuse;
    }

    @Override
    public void applyCenter(ServerLevel world, Vec3 center, ServerPlayer player) {
        spawn(world, center, Vec3.ZERO, player);
    }

    @Override
    public void applyRing(
        ServerLevel world,
        Vec3 center,
        Vec3 velocity,
        int ring,
        ServerPlayer player
    ) {
        spawn(world, center, velocity, player);
    }

    /**
     * The ring index is ignored. Each TNT gets the fuse passed to the constructor, records the
     * player as its owner, and starts with the ring velocity, or with no velocity at the center.
     */
    private void spawn(ServerLevel world, Vec3 pos, Vec3 velocity, ServerPlayer player) {
        PrimedTnt tnt = new PrimedTnt(
                world,
            pos.x,
            pos.y,
            pos.z,
            player
        );

        tnt.setFuse(fuse);
        tnt.setDeltaMovement(velocity);

        world.addFreshEntity(tnt);
    }
}
