// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsBuilder {
    private final List<String> suggestions = new ArrayList<>();

    public void suggest(String text) { suggestions.add(text); }

    /**
     * Returns the list, not Brigadier's CompletableFuture.
     */
    public List<String> buildFuture() { return suggestions; }
}
