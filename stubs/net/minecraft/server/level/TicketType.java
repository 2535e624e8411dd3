// Stand-in for Minecraft's TicketType.
package net.minecraft.server.level;

public record TicketType(long timeout, boolean persist, TicketUse use) {
    public enum TicketUse {
        LOADING_AND_SIMULATION
    }
}
