/*
 * Data generation provider that writes item models under this mod's namespace. registerModels
 * emits a basic item model for the SOUL_RING entry, so that entry must be resolvable when datagen
 * runs.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658.datagen;

import cn.lanvovik.soul_eating_ring_mod_1786428658.ModItems;
import cn.lanvovik.soul_eating_ring_mod_1786428658.SoulEatingRingMod;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, SoulEatingRingMod.MOD_ID, helper);
    }

    @Override
    protected void registerModels() {
        basicItem(ModItems.SOUL_RING.get());
    }
}
