// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", false);

    public void register(CommandNode<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = parse(input.split(" "), context);
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(context);
    }

    public List<String> complete(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        List<String> options = new ArrayList<>();
        for (CommandNode<S> child : parse(Arrays.copyOf(words, words.length - 1), context).children) {
            if (!child.requirement.test(source)) continue;
            if (!child.argument) options.add(child.name);
            else if (child.suggestions != null) options.addAll(child.suggestions.get(context, new SuggestionsBuilder()));
        }
        options.removeIf(option -> !option.startsWith(words[words.length - 1]));
        return options;
    }

    private CommandNode<S> parse(String[] words, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String word : words) {
            // Takes the first child in registration order that passes, even an argument where a
            // literal matches; Brigadier tries a matching literal first.
            node = node.children.stream()
                .filter(child -> child.requirement.test(context.getSource()) && (child.argument || child.name.equals(word)))
                .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown command at '" + word + "'"));
            if (node.argument) context.arguments.put(node.name, word);
        }
        return node;
    }
}
