// Stand-in for Curios' API: each entity's curio slots, and the modifiers an equipped curio gives its wearer.
package top.theillusivec4.curios.api;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosApi {
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();

    public static Optional<Inventory> getCuriosInventory(LivingEntity entity) {
        return Optional.ofNullable(INVENTORIES.get(entity));
    }

    public static class Inventory {
        private final LivingEntity wearer;
        private final Map<String, ItemStack[]> slots = new HashMap<>();

        public Inventory(LivingEntity wearer, String identifier, int count) {
            this.wearer = wearer;
            slots.put(identifier, new ItemStack[count]);
            INVENTORIES.put(wearer, this);
        }

        public List<SlotResult> findCurios(String identifier) {
            List<SlotResult> found = new ArrayList<>();
            ItemStack[] stacks = slots.getOrDefault(identifier, new ItemStack[0]);
            for (int i = 0; i < stacks.length; i++) {
                // Cosmetic and visible are fixed, so every slot reports as visible and not
                // cosmetic, unlike Curios.
                if (stacks[i] != null) found.add(new SlotResult(new SlotContext(identifier, wearer, i, false, true), stacks[i]));
            }
            return found;
        }

        // Takes the old stack's modifiers off the wearer and puts the new one's on.
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            ItemStack[] stacks = slots.get(identifier);
            SlotContext context = new SlotContext(identifier, wearer, index, false, true);
            // Modifiers change here at once, where Curios swaps them during the wearer's tick
            // after it sees a changed stack.
            modifiers(context, stacks[index]).forEach((attribute, modifier) -> wearer.m_21204_().m_22146_(attribute).m_22120_(modifier.m_22209_()));
            stacks[index] = stack;
            modifiers(context, stack).forEach((attribute, modifier) -> wearer.m_21204_().m_22146_(attribute).m_22118_(modifier));
        }

        private static Multimap<Attribute, AttributeModifier> modifiers(SlotContext context, ItemStack stack) {
            if (stack == null || !(stack.item instanceof ICurioItem curio)) return ImmutableMultimap.of();
            UUID uuid = UUID.nameUUIDFromBytes((context.identifier() + context.index()).getBytes(StandardCharsets.UTF_8));
            return curio.getAttributeModifiers(context, uuid, stack);
        }
    }
}
