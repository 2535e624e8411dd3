// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

public class DataComponents {
    /**
     * Strings, not DataComponentType.
     */
    public static final String CUSTOM_DATA = "custom_data";
    public static final String CUSTOM_NAME = "custom_name";
}
