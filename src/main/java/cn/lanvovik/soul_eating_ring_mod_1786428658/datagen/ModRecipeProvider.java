/*
 * Data generation provider that writes one shaped crafting recipe for the ring. One of its
 * ingredients is looked up by name from the irons_spellbooks item registry.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658.datagen;

import cn.lanvovik.soul_eating_ring_mod_1786428658.ModItems;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        // The ingredient is fetched from the registry during datagen. If the lookup yields null,
        // the run stops with an exception instead of writing a recipe with a missing ingredient.
        ItemLike arcaneIngot = ForgeRegistries.ITEMS.getValue(new ResourceLocation("irons_spellbooks", "arcane_ingot"));
        if (arcaneIngot == null) {
            throw new IllegalStateException("irons_spellbooks:arcane_ingot not registered during datagen!");
        }

        // Four A ingredients form a plus shape around a single B in the centre. The two named
        // criteria are tied to the A and B items, and m_176498_ sends the finished recipe to the
        // writer.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SOUL_RING.get())
                .m_126130_(" A ")
                .m_126130_("ABA")
                .m_126130_(" A ")
                .m_126124_('A', Ingredient.m_43929_(arcaneIngot))
                .m_126127_('B', Items.f_151049_)
                .m_126132_("has_arcane_ingot", m_125977_(arcaneIngot))
                .m_126132_("has_amethyst_shard", m_125977_(Items.f_151049_))
                .m_176498_(writer);
    }
}
