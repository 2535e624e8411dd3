// Stand-in for Minecraft's ServerLevel: a flat world, solid below GROUND, that prints what it shows.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public static final int GROUND = 64;
    public final List<Entity> entities = new ArrayList<>();
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
    /**
     * Loads and returns nothing here, where Minecraft returns the chunk.
     */
    public void getChunk(BlockPos pos) {}
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public int getMinY() { return -64; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public DamageSource.Sources damageSources() { return new DamageSource.Sources(); }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        // Tests each entity's position, where Minecraft tests whether its bounding box meets the
        // area.
        return entities.stream().filter(e -> e != except && e.isAlive() && area.contains(e.position()) && filter.test(e)).toList();
    }

    public void playSound(Player player, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        print("sound " + sound, new Vec3(x, y, z));
    }

    public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        print(count + " " + type + " particles", new Vec3(x, y, z));
    }

    public void print(String what, Vec3 at) { System.out.println(what + " at " + at); }
}
