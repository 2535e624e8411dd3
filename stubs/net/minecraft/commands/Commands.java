// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandNode;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.function.Predicate;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    public static CommandNode<CommandSourceStack> literal(String name) { return new CommandNode<>(name, false); }

    /**
     * The argument type is ignored here, so every argument reads one word.
     */
    public static CommandNode<CommandSourceStack> argument(String name, StringArgumentType type) { return new CommandNode<>(name, true); }

    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.permissionLevel() >= level; }
}
