/*
 * Declares one creative tab that holds the ring and registers it through a DeferredRegister, so
 * the tab exists only after register is called with the mod event bus.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Soul Eating Ring creative tab.
 */
public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.f_279569_, SoulEatingRingMod.MOD_ID);

    /**
     * The lambdas below call ModItems.SOUL_RING.get() only when they run, after the item registry
     * has filled; calling it eagerly here would fail.
     */
    public static final RegistryObject<CreativeModeTab> SOUL_RING_TAB = CREATIVE_MODE_TABS.register("soul_ring_tab",
        () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.SOUL_RING.get()))
            .m_257941_(Component.m_237115_("creativetab.soul_eating_ring_mod_1786428658.soul_ring_tab"))
            .m_257501_((params, output) -> {
                output.m_246326_(ModItems.SOUL_RING.get());
            })
            .m_257652_());

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
