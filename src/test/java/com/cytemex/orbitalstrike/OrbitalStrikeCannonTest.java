/*
 * Runs the mod inside an in-process console server and checks what each console line prints and
 * leaves in the world: the /orbital command's rods, completions and permission check, how a tagged
 * rod is used up, and each strike's payloads and timing. Every test gets a new server whose
 * System.out goes to a buffer. run clears that buffer, feeds the lines and returns only their
 * output, which tests scan for held, chat and explosion lines or pair with the level's entity
 * list. The mod's entrypoints initialize once per process, so listeners it puts on static events
 * serve every test, while each server has its own level, player and dispatcher.
 */
package com.cytemex.orbitalstrike;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandSyntaxException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drives the console of the stand-in server, which loads the mod from fabric.mod.json. */
class OrbitalStrikeCannonTest {

    /**
     * Saved before the constructor swaps System.out, so restore can put the real stream back after
     * each test.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Field initializers run before the constructor body, so anything printed while the server
     * loads the mod goes to the real stdout, not to out. JUnit makes a new instance, and so a new
     * server, for each test.
     */
    private final MinecraftServer server = new MinecraftServer();

    OrbitalStrikeCannonTest() throws ReflectiveOperationException {
        System.setOut(new PrintStream(out));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /**
     * Clears the buffer first, so the result holds only what these lines printed; server.run adds
     * the chat, held and mob lines after each line.
     */
    private String run(String... lines) throws CommandSyntaxException {
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString();
    }

    private ItemStack held() {
        return server.player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    private void hold(ItemStack stack) {
        server.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    /**
     * Builds a stack of the given item whose custom data holds one string under key, for rods made
     * without the command.
     */
    private ItemStack tagged(String item, String key, String shot) {
        CompoundTag tag = new CompoundTag();
        tag.putString(key, shot);
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    private <T> List<T> entities(Class<T> type) {
        return server.level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * The new mob is the last entity because addFreshEntity appends to the level's list.
     */
    private LivingEntity mob(String at) throws CommandSyntaxException {
        run("mob " + at);
        return (LivingEntity) server.level.entities.get(server.level.entities.size() - 1);
    }

    private static long explosions(String output) {
        return output.lines().filter(line -> line.startsWith("explosion")).count();
    }

    @Test
    void orbitalGivesOperatorsTaggedRodsAndCompletesShotsThenNukeModes() throws CommandSyntaxException {
        // With no mode word, the nuke rod is destructive, both in its name and in its orbital_mode
        // tag.
        assertTrue(run("/orbital nuke").contains("held: Orbital Nuke (destructive)"));
        CompoundTag tag = held().<CustomData>get(DataComponents.CUSTOM_DATA).copyTag();
        assertEquals("nuke", tag.getString("orbital_shot").get());
        assertEquals("destructive", tag.getString("orbital_mode").get());
        assertTrue(held().is(Items.FISHING_ROD));
        // The held line shows only the main hand, so the hand is emptied before the next rod is
        // checked.
        hold(ItemStack.EMPTY);
        assertTrue(run("/orbital stab").contains("held: Orbital Stab"));
        hold(ItemStack.EMPTY);
        assertTrue(run("/orbital pulse").contains("held: Orbital Pulse"));
        // The mode suggestions differ by shot because complete parses the earlier words into the
        // same context, where the mode's provider can read the shot word.
        assertTrue(run("tab orbital ").contains("completions: [nuke, stab, pulse]"));
        assertTrue(run("tab orbital nuke ").contains("completions: [destructive, kinetic]"));
        assertTrue(run("tab orbital stab ").contains("completions: []"));
    }

    @Test
    void orbitalRefusesUnknownShotsAndPlayersBelowLevelTwo() throws CommandSyntaxException {
        // An unknown shot is refused by a chat line rather than a syntax error, so shot is parsed
        // as an argument word; no rod is given.
        assertEquals("chat: Invalid orbital shot\nheld: air\n", run("/orbital laser"));
        // dispatcher.execute is called directly because server.run always uses the level 4
        // operator; at level 1 the requirement hides the node, so parsing throws.
        assertThrows(CommandSyntaxException.class,
            () -> server.dispatcher.execute("orbital stab", new CommandSourceStack(server.player, 1)));
        assertSame(ItemStack.EMPTY, held());
        server.dispatcher.execute("orbital stab", new CommandSourceStack(server.player, 2));
        assertTrue(held().is(Items.FISHING_ROD));
    }

    @Test
    void taggedRodFiresAndIsUsedUp() throws CommandSyntaxException {
        run("/orbital pulse");
        // FAIL ends the search through UseItemCallback listeners, and the hand is left holding the
        // exact EMPTY instance.
        assertEquals(InteractionResult.FAIL, server.use());
        assertSame(ItemStack.EMPTY, held());
        // Rods tagged under the old key fire too
        hold(tagged(Items.FISHING_ROD, "orbital", "pulse"));
        assertEquals(InteractionResult.FAIL, server.use());
        assertSame(ItemStack.EMPTY, held());
        // One bolt per pulse, both aimed at the player's feet by the default downward look.
        assertEquals(2, entities(LightningBolt.class).size());
    }

    @Test
    void otherItemsAndShotsThatCannotFireAreKept() throws CommandSyntaxException {
        // An untagged rod and a tagged item that is not a rod both answer PASS and stay in the
        // hand.
        hold(new ItemStack(Items.FISHING_ROD));
        assertEquals(InteractionResult.PASS, server.use());
        assertTrue(held().is(Items.FISHING_ROD));
        hold(tagged("stick", "orbital_shot", "pulse"));
        assertEquals(InteractionResult.PASS, server.use());
        assertTrue(held().is("stick"));

        // Looking at the sky, or a nuke of an unknown mode
        hold(ItemStack.EMPTY);
        // Looking up makes pick miss, so fire spawns nothing; the use still answers FAIL, and
        // after a tick the rod is held.
        run("/orbital pulse", "look 0 1 0");
        assertEquals(InteractionResult.FAIL, server.use());
        assertTrue(run("tick 1").contains("held: Orbital Pulse"));
        hold(ItemStack.EMPTY);
        // The command accepts any mode word, and fire refuses bogus before loading chunks or
        // spawning anything. The look is turned down again because the previous one pointed up.
        run("/orbital nuke bogus", "look 0 -1 0");
        assertEquals(InteractionResult.FAIL, server.use());
        assertTrue(run("tick 1").contains("held: Orbital Nuke (bogus)"));
        // Neither failed shot left any entity besides the player.
        assertEquals(List.of(server.player), server.level.entities);
    }

    @Test
    void destructiveNukeDropsTntThatAllExplodesOnTick80() throws CommandSyntaxException {
        run("/orbital nuke", "look 0 -1 0", "use");
        List<PrimedTnt> payloads = entities(PrimedTnt.class);
        assertEquals(841, payloads.size());
        // 63 is the impact block's y on the flat ground (GROUND minus one), so every payload
        // starts 60 blocks above it.
        assertTrue(payloads.stream().allMatch(tnt -> tnt.position().y == 63 + 60));
        // Matches NUKE_FUSE: silent through tick 79, then every payload on tick 80.
        assertEquals(0, explosions(run("tick 79")));
        assertEquals(841, explosions(run("tick 1")));
    }

    @Test
    void kineticNukeHurtsAndPushesNearbyMobsWithoutExploding() throws CommandSyntaxException {
        LivingEntity near = mob("0.5 71 0.5");
        // Far enough that the blast leaves its health and motion untouched.
        LivingEntity far = mob("200 64 200");
        run("/orbital nuke kinetic", "look 0 -1 0", "use", "tick 78");
        assertEquals(841, entities(PrimedTnt.class).stream().filter(PrimedTnt::isAlive).count());
        // Within the next six ticks the payloads leave the world without printing any explosion.
        assertEquals(0, explosions(run("tick 1", "tick 5")));
        assertEquals(List.of(), entities(PrimedTnt.class));
        // 7 blocks above the center blast: hurt and pushed up, away from it
        assertTrue(near.health < 20 && near.getDeltaMovement().y > 0);
        assertEquals(20, far.health);
        // Still the same ZERO instance, so its motion was never set.
        assertSame(Vec3.ZERO, far.getDeltaMovement());
    }

    @Test
    void pulseStrikesAtOnceAndPushesWithinTwoBlocksOnTheNextTick() throws CommandSyntaxException {
        LivingEntity near = mob("1 64 0");
        LivingEntity off = mob("3 64 0");
        run("/orbital pulse", "look 0 -1 0", "use");
        assertTrue(entities(LightningBolt.class).get(0).visualOnly);
        // The use itself pushes nothing; the push comes with the next tick.
        assertSame(Vec3.ZERO, near.getDeltaMovement());
        run("tick 1");
        assertEquals(7.0, near.getDeltaMovement().x, 1e-9);
        assertEquals(9.8, near.getDeltaMovement().y, 1e-9);
        // At 3 blocks it is out of reach, while the mob at 1 block is pushed away from the impact
        // along +x.
        assertSame(Vec3.ZERO, off.getDeltaMovement());
        // The player stands where the pulse hits, so it goes straight up
        assertEquals(19.6, server.player.connection.sent.get(0).motion.y, 1e-9);
    }

    @Test
    void stabDrillsTntToTheBottomThatGoesOffTopDownInALoadedChunk() throws CommandSyntaxException {
        // Hits the ground 16.2 blocks away, in the next chunk
        run("/orbital stab", "look 10 -1 0", "use");
        // Compares with every registered ticket type, so chunk (1, 0), the impact block's chunk,
        // must hold exactly the types init registered.
        assertEquals(List.copyOf(BuiltInRegistries.TICKET_TYPE.entries.values()),
            server.level.getChunkSource().tickets.get(new ChunkPos(1, 0)));
        List<PrimedTnt> shaft = entities(PrimedTnt.class);
        // y starts at 63.5 and drops by 4 while it stays at or above -64: 63.5 - 4·31 = -60.5 is
        // the 32nd, and -64.5 ends the loop.
        assertEquals(32, shaft.size());
        // The 16.2 hit floors to block x 16, so the shaft runs through the centre of column (16,
        // 0).
        assertTrue(shaft.stream().allMatch(tnt -> tnt.position().x == 16.5 && tnt.position().z == 0.5));
        assertEquals(63.5, shaft.get(0).position().y);
        assertEquals(-60.5, shaft.get(31).position().y);
        // Fuses run 20, 22, 24…: the top TNT goes off on tick 20, none on tick 21, and the second
        // on tick 22.
        assertEquals(0, explosions(run("tick 19")));
        assertTrue(run("tick 1").startsWith("explosion at (16.50, 63.50, 0.50)\n"));
        assertEquals(0, explosions(run("tick 1")));
        assertEquals(1, explosions(run("tick 1")));
    }
}
