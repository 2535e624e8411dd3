// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.server.level.TicketType;

public class BuiltInRegistries {
    public static final Registry<TicketType> TICKET_TYPE = new Registry<>();
}
