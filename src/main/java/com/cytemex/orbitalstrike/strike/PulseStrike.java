package com.cytemex.orbitalstrike.strike;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PulseStrike {

    private static final double RADIUS = 2.0;
    private static final double FORCE = 14.0; // extreme upward launch

    /**
     * Effects play right away. Knockback is queued on the server executor and only reaches living
     * entities within 2 blocks of pos.
     */
    public static void execute(ServerLevel world, Vec3 pos) {
        // Large audiovisual sonic boom effect
        // Big boom: a visual-only lightning bolt, a sonic boom burst, layered particles and a loud sound.
        LightningBolt bolt = new LightningBolt(EntityType.LIGHTNING_BOLT, world);
        bolt.setPos(pos);
        // Visual-only, so the bolt neither damages entities nor starts fires.
        bolt.setVisualOnly(true);
        world.addFreshEntity(bolt);

        // Dramatic sound — play the warden sonic boom at the target position
        world.playSound(null, pos.x, pos.y, pos.z, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.WEATHER, 1.0F, 0.6F);

        // Big sonic boom burst
        world.sendParticles(ParticleTypes.SONIC_BOOM, pos.x, pos.y, pos.z, 1, 0.0, 1.0, 0.0, 0.0);

        // Layered explosive-looking particles (intense burst)
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK, pos.x, pos.y, pos.z, 60, 1.5, 1.5, 1.5, 0.25);
        world.sendParticles(ParticleTypes.CLOUD, pos.x, pos.y, pos.z, 40, 2.0, 0.5, 2.0, 0.05);
        world.sendParticles(ParticleTypes.END_ROD, pos.x, pos.y, pos.z, 18, 1.5, 1.5, 1.5, 0.08);

        // Schedule entity knockback on the server thread
        MinecraftServer server = world.getServer();
        if (server != null) {
            server.execute(() -> {
                // Search box is wider than the effect radius
                double sweep = RADIUS * 1.5;
                AABB area = new AABB(
                    pos.x - sweep, pos.y - sweep, pos.z - sweep,
                    pos.x + sweep, pos.y + sweep, pos.z + sweep
                );

                List<Entity> entities = world.getEntities((Entity) null, area, e -> true);
                for (Entity e : entities) {
                    if (!(e instanceof LivingEntity living)) continue;

                    Vec3 entityPos = living.position();
                    double dist = entityPos.distanceTo(pos);
                    if (dist > RADIUS) continue;

                    double factor = 1.0 - (dist / RADIUS); // 1 at center -> 0 at edge
                    // An entity exactly 2 blocks away gets factor 0 and is skipped.
                    if (factor <= 0.0) continue;

                    // The outward push is factor*14 and the upward push is factor*19.6. For
                    // example, at 1 block away factor is 0.5, giving 7 outward and 9.8 upward. At
                    // the exact center the zero offset normalizes to zero, so only the upward part
                    // remains.
                    Vec3 knock = entityPos.subtract(pos).normalize().scale(factor * FORCE).add(0, factor * FORCE * 1.4, 0);
                    // Apply push (use existing helper)
                    living.push(knock);
                    // Mark velocity for client sync and reset fall distance to avoid immediate fall damage
                    living.hurtMarked = true;
                    living.fallDistance = 0f;

                    // Also send explicit motion update for players to guarantee immediate client-side acceptance
                    if (living instanceof ServerPlayer sp) {
                        sp.connection.send(new ClientboundSetEntityMotionPacket(sp));
                    }
                }
            });
        }
    }

}
