// Stand-in for Minecraft's ServerPlayer, whose look direction the console sets.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection();
    public final List<Component> chat = new ArrayList<>();
    public Vec3 look = new Vec3(0, -1, 0);
    private final Inventory inventory = new Inventory();

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Hands index the 36 slots, so the off hand is slot 1 here; Minecraft keeps the off hand apart
     * from the main inventory.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.items[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.items[hand.ordinal()] = stack; }
    public Inventory getInventory() { return inventory; }
    public void sendSystemMessage(Component message, boolean overlay) { chat.add(message); }

    public HitResult pick(double distance, float partialTick, boolean fluids) {
        Vec3 eyes = position().add(0, 1.62, 0);
        Vec3 dir = look.normalize();
        double along = (eyes.y - ServerLevel.GROUND) / -dir.y;
        // Sees only the flat ground and ignores partialTick and fluids, so a level or upward look
        // always misses.
        if (dir.y >= 0 || along > distance) return new HitResult(HitResult.Type.MISS, eyes);
        Vec3 hit = eyes.add(dir.x * along, dir.y * along, dir.z * along);
        return new BlockHitResult(hit, new BlockPos((int) Math.floor(hit.x), ServerLevel.GROUND - 1, (int) Math.floor(hit.z)));
    }

    public static class Connection {
        public final List<ClientboundSetEntityMotionPacket> sent = new ArrayList<>();

        public void send(ClientboundSetEntityMotionPacket packet) { sent.add(packet); }
    }

    /** 36 slots, the main hand's first; add fills the first empty one. */
    public static class Inventory {
        private final ItemStack[] items = new ItemStack[36];

        { Arrays.fill(items, ItemStack.EMPTY); }

        public void add(ItemStack stack) {
            int free = Arrays.asList(items).indexOf(ItemStack.EMPTY);
            if (free >= 0) items[free] = stack;
        }
    }
}
