package com.cytemex.orbitalstrike.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;

/**
 * Keeps the strike area loaded while its payloads are in flight.
 */
public class OrbitalChunkTickets {

    // Outlasts the longest fuse
    private static final long TIMEOUT = 200L;
    // Ring 20 spreads about 80 blocks
    private static final int RADIUS = 6;

    public static final TicketType ORBITAL_STRIKE =
        new TicketType(TIMEOUT, false, TicketType.TicketUse.LOADING_AND_SIMULATION);

    // Minecraft 1.21.5 and later need the ticket type registered before the registries freeze
    public static void init() {
        Registry.register(BuiltInRegistries.TICKET_TYPE, "orbital-strike-cannon:orbital_strike", ORBITAL_STRIKE);
    }

    public static void keepLoaded(ServerLevel world, BlockPos impactPos) {
        world.getChunkSource().addTicketWithRadius(ORBITAL_STRIKE, new ChunkPos(impactPos), RADIUS);
    }
}
