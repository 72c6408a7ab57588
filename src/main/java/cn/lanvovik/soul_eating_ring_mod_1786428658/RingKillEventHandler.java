package cn.lanvovik.soul_eating_ring_mod_1786428658;

import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Killing a mob with the Soul Eating Ring equipped grows the ring's attributes.
 */
@Mod.EventBusSubscriber(modid = SoulEatingRingMod.MOD_ID)
public class RingKillEventHandler {

    // Soul flame particle from irons_spellbooks' ParticleHelper.SOUL_FIRE, resolved by reflection and cached.
    // Falls back to the vanilla soul fire flame.
    private static ParticleOptions SOUL_FIRE_PARTICLE;

    /**
     * The result, fallback included, is cached on first call, so reflection runs at most once per
     * run once it succeeds.
     */
    private static ParticleOptions resolveSoulFireParticle() {
        if (SOUL_FIRE_PARTICLE != null) return SOUL_FIRE_PARTICLE;
        try {
            Field field = ParticleHelper.class.getField("SOUL_FIRE");
            // Any non-ParticleOptions value falls back to the vanilla particle; catching Throwable
            // covers a missing or changed field.
            SOUL_FIRE_PARTICLE = field.get(null) instanceof ParticleOptions p ? p : ParticleTypes.f_123745_;
        } catch (Throwable t) {
            SOUL_FIRE_PARTICLE = ParticleTypes.f_123745_;
        }
        return SOUL_FIRE_PARTICLE;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // Skip client side.
        if (victim.m_9236_().m_5776_()) return;
        // Player deaths never grow the ring.
        if (victim instanceof Player) return;

        DamageSource source = event.getSource();
        // Only deaths whose damage source credits a player count; other deaths are ignored.
        if (!(source.m_7639_() instanceof Player player)) return;

        boolean isBoss = isConfiguredBoss(victim);

        // Find all Soul Eating Ring stacks in the Curios ring slots.
        List<SlotResult> equippedRings = new ArrayList<>();
        // Without a Curios inventory the list stays empty and the handler returns below.
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            for (SlotResult result : handler.findCurios("ring")) {
                if (result.stack().m_150930_(ModItems.SOUL_RING.get())) {
                    equippedRings.add(result);
                }
            }
        });
        if (equippedRings.isEmpty()) return;

        boolean grew = false;
        // Every matching ring grows on its own, so two equipped rings both grow from one kill.
        for (SlotResult result : equippedRings) {
            if (SoulEatingRingItem.grow(result.stack(), isBoss)) {
                grew = true;
                // Modifiers are refreshed only for rings whose grow call reports a change.
                refreshPlayerModifiers(player, result);
            }
        }
        // Particles are sent only when at least one ring grew.
        if (!grew) return;

        // Visual feedback: soul flame particles around the player;
        // can be turned off in the config via particlesEnabled (default off).
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        // The flag is read on every kill, so a change by command applies to the next one.
        if (ModConfig.COMMON.particlesEnabled.get()) {
            // Particle count, spread and speed are fixed here, not configurable; the ServerLevel
            // cast relies on the client-side return above.
            serverLevel.m_8767_(resolveSoulFireParticle(),
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                24, 0.4D, 0.4D, 0.4D, 0.03D);
        }
    }

    private static boolean isConfiguredBoss(LivingEntity victim) {
        // Read the boss list dynamically from the config; matches each entry by entity registry id.
        ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(victim.m_6095_());
        // An entity type with no registry key is never a boss.
        if (key == null) return false;
        // Exact string match on the full id; tags or wildcards in bossMobs never match.
        return ModConfig.COMMON.bossMobs.get().contains(key.toString());
    }

    /**
     * Recompute modifiers from the ring's current growth, remove the old same-id modifiers and write the new ones
     * onto the player's matching attributes.
     */
    private static void refreshPlayerModifiers(Player player, SlotResult result) {
        var modifiers = SoulEatingRingItem.computeModifiers(result.stack(), result.slotContext());
        for (Attribute attribute : modifiers.keySet()) {
            AttributeInstance instance = player.m_21204_().m_22146_(attribute);
            // Attributes the player does not have are skipped.
            if (instance == null) continue;
            for (AttributeModifier modifier : modifiers.get(attribute)) {
                // Removing by the same id first makes each refresh replace the modifier instead of
                // stacking it.
                instance.m_22120_(modifier.m_22209_());
                instance.m_22118_(modifier);
            }
        }
    }
}
