// Stand-in for Brigadier's argument builders and command nodes.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    public interface Command<S> { int run(CommandContext<S> context) throws CommandSyntaxException; }
    /**
     * Returns a plain list here, where Brigadier's providers return a CompletableFuture of
     * Suggestions.
     */
    public interface SuggestionProvider<S> { List<String> get(CommandContext<S> context, SuggestionsBuilder builder); }

    final String name;
    final boolean argument;
    final List<CommandNode<S>> children = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    Command<S> command;
    SuggestionProvider<S> suggestions;

    public CommandNode(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public CommandNode<S> then(CommandNode<S> child) { children.add(child); return this; }
    public CommandNode<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public CommandNode<S> executes(Command<S> command) { this.command = command; return this; }
    public CommandNode<S> suggests(SuggestionProvider<S> suggestions) { this.suggestions = suggestions; return this; }
}
