/*
 * Client entry point; it currently performs no client-side setup.
 */
package com.cytemex.orbitalstrike;

import net.fabricmc.api.ClientModInitializer;

public class OrbitalStrikeCannonClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
