package com.cytemex.orbitalstrike;

import com.cytemex.orbitalstrike.command.ModCommands;
import com.cytemex.orbitalstrike.event.OrbitalUseHandler;
import com.cytemex.orbitalstrike.util.OrbitalChunkTickets;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common initializer, so the command, the rod use hook and chunk tickets are registered on
 * dedicated servers as well, with no client code needed.
 */
public class OrbitalStrikeCannon implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("orbital-strike-cannon");

    @Override
    public void onInitialize() {
        LOGGER.info("Orbital Strike Cannon loaded (server-side)");

        // Register the operator-only /orbital command
        ModCommands.register();

        // Register right-click use handler to trigger orbital strikes
        OrbitalUseHandler.register();

        // Initialize chunk tickets
        OrbitalChunkTickets.init();
    }
}
