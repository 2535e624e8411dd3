package com.cytemex.orbitalstrike.event;

import com.cytemex.orbitalstrike.strike.OrbitalStrikeHandler;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public class OrbitalUseHandler {

    public static void register() {
        // Catches right-clicks with a tagged fishing rod before the normal cast happens.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // We only act on the server side
            if (world.isClientSide()) return InteractionResult.PASS;

            if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;

            ItemStack stack = sp.getItemInHand(hand);

            // Must be a fishing rod
            if (!stack.is(Items.FISHING_ROD)) return InteractionResult.PASS;

            CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
            if (comp == null) return InteractionResult.PASS;

            CompoundTag nbt = comp.copyTag();
            // The shot is read from "orbital_shot", then from "orbital", otherwise it is empty. An
            // empty shot fails the check below. A missing mode becomes "destructive".
            String shot = nbt.getString("orbital_shot").orElse(nbt.getString("orbital").orElse(""));
            String mode = nbt.getString("orbital_mode").orElse("destructive");
            if (!shot.equals("nuke") && !shot.equals("stab") && !shot.equals("pulse")) return InteractionResult.PASS;

            // Keep copy to restore if the strike does not fire
            ItemStack original = stack.copy();
            boolean success = OrbitalStrikeHandler.fire((ServerLevel) world, sp, shot, mode);

            if (!success) {
                // Restore the original item so a failed strike does not consume it
                sp.setItemInHand(hand, original);
                return InteractionResult.FAIL;
            }

            // On success, consume by leaving an empty stack in the hand
            sp.setItemInHand(hand, ItemStack.EMPTY);
            // Both outcomes return FAIL, so a tagged rod is never cast as a normal rod.
            return InteractionResult.FAIL;
        });
    }
}
