/*
 * Declares the ring item through a DeferredRegister; the supplier builds a SoulEatingRingItem only
 * when the registry event fires.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item registry for the Soul Eating Ring.
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, SoulEatingRingMod.MOD_ID);

    public static final RegistryObject<Item> SOUL_RING = ITEMS.register("soul_ring",
        () -> new SoulEatingRingItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * Must be called with the mod event bus during setup, or SOUL_RING never gets a value and its
     * get() calls fail.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
