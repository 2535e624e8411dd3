/*
 * Registers an operator-only /orbital command that gives the caller a fishing rod tagged as an
 * orbital strike item. The command takes a shot word and an optional mode word, and stores
 * "destructive" when no mode is given. giveOrbitalItem checks the shot, then writes both values
 * into the rod's custom data for the item-use handler to read back when the rod is used.
 */
package com.cytemex.orbitalstrike.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public class ModCommands {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                Commands.literal("orbital")
                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                    .then(Commands.argument("shot", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            builder.suggest("nuke");
                            builder.suggest("stab");
                            builder.suggest("pulse");
                            return builder.buildFuture();
                        })
                        .executes(context -> {
                            // getPlayerOrException makes the command fail for non-player sources
                            // such as the console, so only players can receive the item.
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            String shot = StringArgumentType.getString(context, "shot");
                            // With no mode typed, "destructive" is stored, the same value the use
                            // handler falls back to when no mode key is present.
                            giveOrbitalItem(player, shot, "destructive");
                            // Returning 1 reports one successful run to Brigadier, even when
                            // giveOrbitalItem rejected the shot.
                            return 1;
                        // Mode suggestions are only offered for `nuke`
                        })
                        .then(Commands.argument("mode", StringArgumentType.word())
                            .suggests((ctx, builder) -> {
                                String shot = StringArgumentType.getString(ctx, "shot");
                                // These are typing hints only: the word argument accepts any mode
                                // for any shot without checking it.
                                if (shot.equals("nuke")) {
                                    builder.suggest("destructive");
                                    builder.suggest("kinetic");
                                }
                                return builder.buildFuture();
                            })
                            .executes(context -> {
                                ServerPlayer player = context.getSource().getPlayerOrException();
                                String shot = StringArgumentType.getString(context, "shot");
                                String mode = StringArgumentType.getString(context, "mode");
                                // The mode is passed on unchecked, so for example "/orbital nuke
                                // foo" gives a rod named Orbital Nuke (foo).
                                giveOrbitalItem(player, shot, mode);
                                return 1;
                            })
                        )
                    )
            );
        });
    }

    private static void giveOrbitalItem(ServerPlayer player, String shot, String mode) {
        // Validate shot type
        if (!shot.equals("nuke") && !shot.equals("stab") && !shot.equals("pulse")) {
            // The shot is rejected before any item is built, so an unknown shot leaves the
            // inventory unchanged.
            player.sendSystemMessage(Component.literal("Invalid orbital shot"), false);
            return;
        }

        // Create fishing rod item with custom name + custom data
        ItemStack stack = new ItemStack(Items.FISHING_ROD);

        // Store orbital type + mode in custom data
        CompoundTag nbt = new CompoundTag();
        // These key names must match the ones the use handler reads. Stab and pulse rods also get
        // a mode stored, even though their names do not show it.
        nbt.putString("orbital_shot", shot);
        nbt.putString("orbital_mode", mode);

        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));

        // Set custom name (no hardcoded color)
        stack.set(DataComponents.CUSTOM_NAME,
            Component.literal(
                switch (shot) {
                    // Only nuke includes its mode in the display name.
                    case "nuke" -> "Orbital Nuke (" + mode + ")";
                    case "stab" -> "Orbital Stab";
                    case "pulse" -> "Orbital Pulse";
                    default -> "Orbital Strike";
                }
            )
        );

        player.getInventory().add(stack);
    }
}
