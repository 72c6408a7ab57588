// Stand-in for Forge's item model provider: writes flat item models into the mod's assets.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonParser;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemModelProvider implements Runnable {
    private final PackOutput output;
    private final String modid;

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper helper) {
        this.output = output;
        // The helper goes unused, so a missing texture is not rejected as Forge's basicItem
        // rejects it.
        this.modid = modid;
    }

    protected abstract void registerModels();

    @Override
    public void run() {
        registerModels();
    }

    public void basicItem(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.m_7981_(item);
        output.write("assets/" + modid + "/models/item/" + id.path() + ".json", JsonParser.parseString(
                "{'parent': 'minecraft:item/generated', 'textures': {'layer0': '" + id.namespace() + ":item/" + id.path() + "'}}"));
    }
}
