/*
 * Mod entry point, named by MOD_ID. Its constructor registers the config first, then registers
 * items and creative tabs on the mod event bus, and finally registers this instance on the Forge
 * event bus.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SoulEatingRingMod.MOD_ID)
public class SoulEatingRingMod {
    public static final String MOD_ID = "soul_eating_ring_mod_1786428658";

    public SoulEatingRingMod() {
        ModConfig.register();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);

        MinecraftForge.EVENT_BUS.register(this);
    }
}
