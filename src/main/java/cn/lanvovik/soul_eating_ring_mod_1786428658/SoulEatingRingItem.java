/*
 * Keeps one growth value per ring attribute in a nested compound tag on the ring's stack, clamps
 * each value to its configured cap, and turns the values into attribute modifiers and tooltip
 * lines. grow raises every attribute through getGrowth and setGrowth. computeModifiers reads those
 * same stored values on each getAttributeModifiers call, so the modifiers follow the stack's data
 * with no other state. The tooltip lists each non-zero growth, then a maxed or hint line chosen by
 * isFullyCapped.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Soul Eating Ring — a Curios ring that grows five attributes up to a configurable cap.
 * Growth is stored on the itemstack NBT as {@code soul_eating_ring:growth} and displayed
 * on the tooltip. The five growing slots are:
 * <ul>
 *   <li>Spell Power — multiplicative modifier.</li>
 *   <li>Cooldown Reduction — multiplicative modifier.</li>
 *   <li>Max Mana — additive bonus to mana pool.</li>
 *   <li>Mana Regeneration — multiplicative modifier.</li>
 *   <li>Cast Time Reduction — multiplicative modifier.</li>
 * </ul>
 * Each modifier UUID is derived from the ring slot index and the attribute key.
 */
public class SoulEatingRingItem extends CurioBaseItem {
    /**
     * Names the nested compound that holds one double for each RingAttribute.key.
     */
    public static final String GROWTH_TAG = "soul_eating_ring:growth";

    /**
     * Each constant pairs a tag key, an attribute resolved through a Supplier only when a modifier
     * or tooltip needs it, the modifier amount per growth point, and the modifier operation.
     */
    public enum RingAttribute {
        SPELL_POWER("spell_power", () -> AttributeRegistry.SPELL_POWER.get(), 0.01, AttributeModifier.Operation.MULTIPLY_BASE),
        COOLDOWN_REDUCTION("cooldown_reduction", () -> AttributeRegistry.COOLDOWN_REDUCTION.get(), 0.01, AttributeModifier.Operation.MULTIPLY_BASE),
        MAX_MANA("max_mana", () -> AttributeRegistry.MAX_MANA.get(), 1.0, AttributeModifier.Operation.ADDITION),
        MANA_REGEN("mana_regen", () -> AttributeRegistry.MANA_REGEN.get(), 0.01, AttributeModifier.Operation.MULTIPLY_BASE),
        CAST_SPEED("cast_speed", () -> AttributeRegistry.CAST_TIME_REDUCTION.get(), 0.01, AttributeModifier.Operation.MULTIPLY_BASE);

        public final String key;
        public final Supplier<Attribute> attribute;
        /**
         * The modifier amount is growth times perPoint: a SPELL_POWER growth of 25 gives 25 * 0.01
         * = 0.25 with MULTIPLY_BASE, and a MAX_MANA growth of 25 gives an addition of 25.
         */
        public final double perPoint;
        public final AttributeModifier.Operation operation;

        RingAttribute(String key, Supplier<Attribute> attribute, double perPoint, AttributeModifier.Operation operation) {
            this.key = key;
            this.attribute = attribute;
            this.perPoint = perPoint;
            this.operation = operation;
        }

        /**
         * Reads the config on every call, so a changed cap affects the clamping in setGrowth and
         * grow and the check in isFullyCapped.
         */
        public int cap() {
            return ModConfig.COMMON.capFor(this);
        }
    }

    public SoulEatingRingItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Returns 0 when the stack has no tag; otherwise reads the double stored under attr.key inside
     * the growth compound.
     */
    public static double getGrowth(ItemStack stack, RingAttribute attr) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return 0;
        CompoundTag growth = tag.m_128469_(GROWTH_TAG);
        return growth.m_128459_(attr.key);
    }

    /**
     * Clamps the value into the range 0 to the cap before storing it: with a cap of 50, a value of
     * 60 stores 50 and a value of -3 stores 0. The compound is then put back under GROWTH_TAG so
     * the written value ends up on the stack's tag.
     */
    public static void setGrowth(ItemStack stack, RingAttribute attr, double value) {
        CompoundTag tag = stack.m_41784_();
        CompoundTag growth = tag.m_128469_(GROWTH_TAG);
        growth.m_128347_(attr.key, Math.max(0, Math.min(attr.cap(), value)));
        tag.m_128365_(GROWTH_TAG, growth);
    }

    /**
     * Add {@code ModConfig.baseGrowth} + (boss-only) {@code bossBonusGrowth} to every
     * attribute of this ring, clamped to the per-attribute cap. Returns true if anything
     * actually changed.
     */
    public static boolean grow(ItemStack stack, boolean boss) {
        // With a base of 1 and a boss bonus of 2, a boss kill adds 3. If current is 49 and the cap
        // is 50, next is 50 and gets written. If current is already 50, next equals current,
        // nothing is written and grew stays false.
        double amount = ModConfig.COMMON.baseGrowth.get() + (boss ? ModConfig.COMMON.bossBonusGrowth.get() : 0);
        boolean grew = false;
        for (RingAttribute attr : RingAttribute.values()) {
            double current = getGrowth(stack, attr);
            double next = Math.min(attr.cap(), current + amount);
            if (next > current) {
                setGrowth(stack, attr, next);
                grew = true;
            }
        }
        return grew;
    }

    /**
     * Counts as capped only when every attribute is at or above its cap, so a value grown before a
     * cap was lowered still counts as capped.
     */
    public static boolean isFullyCapped(ItemStack stack) {
        for (RingAttribute attr : RingAttribute.values()) {
            if (getGrowth(stack, attr) < attr.cap()) return false;
        }
        return true;
    }

    public static Multimap<Attribute, AttributeModifier> computeModifiers(ItemStack stack, SlotContext slotContext) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // A null slot context falls back to slot index 0.
        int index = slotContext != null ? slotContext.index() : 0;
        for (RingAttribute attr : RingAttribute.values()) {
            double growth = getGrowth(stack, attr);
            // Attributes with no growth are skipped, so no zero-amount modifiers are added.
            if (growth <= 0) continue;
            // The id holds the slot index and key, for example ring_1_mana_regen_modifier. Its
            // name-based UUID is the same on every call for that slot and attribute, but differs
            // between rings in different slots.
            ResourceLocation id = new ResourceLocation(SoulEatingRingMod.MOD_ID, "ring_" + index + "_" + attr.key + "_modifier");
            AttributeModifier modifier = new AttributeModifier(
                    UUID.nameUUIDFromBytes(id.toString().getBytes(StandardCharsets.UTF_8)),
                    id.toString(),
                    growth * attr.perPoint,
                    attr.operation
            );
            builder.put(attr.attribute.get(), modifier);
        }
        return builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        return computeModifiers(stack, slotContext);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.soul_eating_ring_mod_1786428658.desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("curios.modifiers.ring").m_130940_(ChatFormatting.GOLD));
        for (RingAttribute attr : RingAttribute.values()) {
            double growth = getGrowth(stack, attr);
            if (growth <= 0) continue;
            // MAX_MANA (perPoint 1.0) shows the raw count. The other attributes add 0.01 per
            // point, so a growth of 12 is shown as "+12%", meaning a 0.12 multiplier.
            String value = attr.perPoint == 1.0
                    ? format(growth)
                    : format(growth) + "%";
            tooltip.add(Component.m_237115_(attr.attribute.get().m_22087_())
                    .m_130940_(ChatFormatting.BLUE)
                    .m_7220_(Component.m_237113_(" ").m_130940_(ChatFormatting.BLUE))
                    .m_7220_(Component.m_237113_("+" + value).m_130940_(ChatFormatting.GRAY)));
        }
        // The final line depends on whether all five attributes have reached their caps.
        if (isFullyCapped(stack)) {
            tooltip.add(Component.m_237115_("tooltip.soul_eating_ring_mod_1786428658.maxed").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
        } else {
            tooltip.add(Component.m_237115_("tooltip.soul_eating_ring_mod_1786428658.hint").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Whole numbers print without a decimal part, so 12.0 becomes "12" and 12.5 stays "12.5".
     * Infinity is excluded from the long cast and goes through String.valueOf.
     */
    private static String format(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
