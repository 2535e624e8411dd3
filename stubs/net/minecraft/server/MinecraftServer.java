// Stand-in for Minecraft's dedicated server, with the Fabric loader and a console of one operator.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandSyntaxException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Scanner;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
    private static boolean modsLoaded;
    public final ServerLevel level = new ServerLevel(this);
    public final ServerPlayer player = new ServerPlayer(level);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack operator = new CommandSourceStack(player, 4);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer() throws ReflectiveOperationException {
        // Fabric creates each "main" entrypoint of fabric.mod.json and calls onInitialize, once a process
        if (!modsLoaded) {
            modsLoaded = true;
            var json = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")));
            // Only class names under main are read here, each built with its no-argument
            // constructor; Fabric also accepts entrypoints written as class::member references or
            // as objects naming a language adapter.
            for (JsonElement entrypoint : json.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
        player.setPos(new Vec3(0, ServerLevel.GROUND, 0));
        level.addFreshEntity(player);
        // Listeners get null for the build context and environment here, where Fabric passes real
        // objects.
        CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        MinecraftServer server = new MinecraftServer();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            try {
                server.run(line);
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e.getMessage());
            }
        }
    }

    public void run(String line) throws CommandSyntaxException {
        String[] words = line.trim().split(" ");
        if (line.startsWith("/")) dispatcher.execute(line.substring(1), operator);
        else switch (words[0]) {
            case "tab" -> System.out.println("completions: " + dispatcher.complete(line.substring(4), operator));
            case "use" -> use();
            case "look" -> player.look = vector(words);
            case "mob" -> {
                LivingEntity mob = new LivingEntity(level);
                mob.setPos(vector(words));
                level.addFreshEntity(mob);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
            }
            default -> System.out.println("Unknown line: " + line);
        }
        player.chat.forEach(message -> System.out.println("chat: " + message.getString()));
        player.chat.clear();
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        Component name = held.get(DataComponents.CUSTOM_NAME);
        System.out.println("held: " + (name != null ? name.getString() : held.item));
        level.entities.stream().filter(e -> e instanceof LivingEntity && e != player).forEach(mob -> System.out.println(
            "mob at " + mob.position() + " health " + ((LivingEntity) mob).health + " motion " + mob.getDeltaMovement()));
    }

    /** The UseItemCallback listeners in order; the first answer other than PASS wins. */
    public InteractionResult use() {
        return UseItemCallback.EVENT.listeners.stream().map(callback -> callback.interact(player, level, InteractionHand.MAIN_HAND))
            .filter(result -> result != InteractionResult.PASS).findFirst().orElse(InteractionResult.PASS);
    }

    private static Vec3 vector(String[] words) {
        return new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** The queued tasks, then every live entity ticks and dead ones leave the world, then END_SERVER_TICK. */
    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        level.entities.removeIf(entity -> {
            if (entity.isAlive()) entity.tick();
            return !entity.isAlive();
        });
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }
}
