// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

public class Registry<T> {
    public final Map<String, T> entries = new HashMap<>();

    public static <T> T register(Registry<? super T> registry, String name, T value) {
        // Overwrites a repeated name and ignores freezing; Minecraft throws in both cases.
        registry.entries.put(name, value);
        return value;
    }
}
