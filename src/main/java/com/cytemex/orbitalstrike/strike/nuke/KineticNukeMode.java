/*
 * Nuke mode that spawns primed TNT like the destructive mode, but swaps each one for a blast of
 * damage, knockback and effects that breaks no blocks. Every spawned TNT goes into a static list
 * shared by all instances. A server-tick hook scans that list and triggers the blast; the hook is
 * registered lazily, so applyCenter or applyRing must run before any conversion happens.
 */
package com.cytemex.orbitalstrike.strike.nuke;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KineticNukeMode implements NukeMode {

    private static final int FUSE = 80;
    private static final float POWER = 4.0f;

    /**
     * Shared by all instances. An entry is removed when its TNT is no longer alive or has been
     * converted into a blast.
     */
    private static final List<PrimedTnt> TRACKED = new ArrayList<>();
    /**
     * Stops the tick hook from being registered more than once, since every payload calls
     * ensureTickHook.
     */
    private static boolean tickHookRegistered = false;

    @Override
    public void applyCenter(ServerLevel world, Vec3 center, ServerPlayer player) {
        ensureTickHook();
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
        ensureTickHook();
        spawn(world, center, velocity, player);
    }

    private void spawn(ServerLevel world, Vec3 pos, Vec3 velocity, ServerPlayer player) {
        PrimedTnt tnt = new PrimedTnt(
                world,
            pos.x,
            pos.y,
            pos.z,
            player
        );

        tnt.setFuse(FUSE);
        tnt.setDeltaMovement(velocity);

        world.addFreshEntity(tnt);
        // Tracking lets the tick hook find this TNT later.
        TRACKED.add(tnt);
    }

    private static void ensureTickHook() {
        if (tickHookRegistered) return;
        tickHookRegistered = true;

        // Replace tracked TNT with a kinetic blast one tick before it would explode
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<PrimedTnt> it = TRACKED.iterator();
            while (it.hasNext()) {
                PrimedTnt tnt = it.next();

                // TNT that is no longer alive is pruned, so the list does not keep holding dead
                // entities.
                if (!tnt.isAlive()) {
                    it.remove();
                    continue;
                }

                // The check runs at the end of the tick in which the fuse has reached 1. The TNT
                // is therefore discarded before its next tick would count the fuse down to zero
                // and explode it.
                if (tnt.getFuse() == 1) {
                    ServerLevel world = (ServerLevel) tnt.level();
                    Vec3 pos = tnt.position();
                    // Level, position and owner are read before discard so the blast can still use
                    // them. The owner may be null.
                    Entity source = tnt.getOwner();

                    tnt.discard();
                    it.remove();

                    applyBlast(world, pos, source);
                }
            }
        });
    }

    /**
     * The blast reaches 8 blocks (2 × POWER). Entities are first gathered from a cube of that
     * half-width, then filtered to living entities within the true radius.
     */
    private static void applyBlast(ServerLevel world, Vec3 center, Entity source) {
        // Use an explosion damage source, attributed to the owner when present
        final DamageSource damageSource = world.damageSources().explosion(source, source);
        final double radius = 2.0 * POWER;

        AABB area = new AABB(
            center.x - radius, center.y - radius, center.z - radius,
            center.x + radius, center.y + radius, center.z + radius
        );

        // Audiovisual blast for kinetic (no block damage), large sonic-boom style effect
        world.playSound(null, center.x, center.y, center.z, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.WEATHER, 0.6F, 0.4F);
        world.sendParticles(ParticleTypes.SONIC_BOOM, center.x, center.y, center.z, 2, 0.0, 1.0, 0.0, 0.0);
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK, center.x, center.y, center.z, 80, 2.5, 2.5, 2.5, 0.25);
        world.sendParticles(ParticleTypes.CLOUD, center.x, center.y, center.z, 50, POWER * 0.75, 0.8, POWER * 0.75, 0.05);
        world.sendParticles(ParticleTypes.END_ROD, center.x, center.y, center.z, 24, POWER * 0.5, POWER * 0.5, POWER * 0.5, 0.08);

        // Apply damage and knockback to entities in radius using ServerLevel.getEntities
        for (Entity e : world.getEntities((Entity) null, area, ent -> true)) {
            if (!(e instanceof LivingEntity living)) continue;

            Vec3 entityPos = living.position();
            double dist = entityPos.distanceTo(center);
            if (dist > radius) continue;

            double factor = 1.0 - (dist / radius); // 1 at center -> 0 at edge
            if (factor <= 0.0) continue;

            // Damage rises as entities get closer. At 4 blocks the factor is 0.5, giving (0.25 +
            // 0.5) × 32 + 1 = 25. At the center it is 65, and near the edge it approaches 1.
            float damage = (float) ((factor * factor + factor) * 8.0 * POWER + 1.0);
            living.hurtServer(world, damageSource, damage);

            // Knockback points away from the blast center, including vertically, with strength up
            // to 2 at the center. hurtMarked flags the changed motion so it is sent to clients.
            Vec3 knock = living.position().subtract(center).normalize().scale(factor * 2.0);
            living.push(knock.x, knock.y, knock.z);
            living.hurtMarked = true;
        }
    }

}
