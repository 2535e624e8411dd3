// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air");
    public final String item;
    /**
     * Keyed by name, not DataComponentType.
     */
    private final Map<String, Object> components = new HashMap<>();

    public ItemStack(String item) { this.item = item; }

    public boolean is(String item) { return this.item.equals(item); }

    @SuppressWarnings("unchecked")
    public <T> T get(String component) { return (T) components.get(component); }

    public void set(String component, Object value) { components.put(component, value); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.components.putAll(components);
        return copy;
    }
}
