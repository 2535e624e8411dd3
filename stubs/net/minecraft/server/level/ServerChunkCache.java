// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public final Map<ChunkPos, List<TicketType>> tickets = new HashMap<>();

    public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        // Ignores the radius and loads nothing, only listing the type under the centre chunk,
        // unlike Minecraft.
        tickets.computeIfAbsent(pos, p -> new ArrayList<>()).add(type);
    }
}
