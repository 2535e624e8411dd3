// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    /**
     * Raw words by name, not Brigadier's parsed results.
     */
    public final Map<String, String> arguments = new HashMap<>();
    private final S source;

    CommandContext(S source) { this.source = source; }

    public S getSource() { return source; }
}
