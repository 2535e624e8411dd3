// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final String FISHING_ROD = "fishing_rod";
}
