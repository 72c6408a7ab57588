package cn.lanvovik.soul_eating_ring_mod_1786428658;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Common config for the Soul Eating Ring.
 * Holds three groups: growth balance / per-attribute growth caps / boss list.
 * The soul flame particle effect is controlled by `particlesEnabled` (default off).
 * Values are read on each use, so /soulring config set takes effect immediately.
 */
public class ModConfig {
    public static final ForgeConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // SPEC and COMMON come from one configure call, so every value in COMMON is bound to this
        // SPEC; both are built once, in static init.
        Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        SPEC = pair.getRight();
    }

    public static class Common {

        // ---- Growth ----
        public final ForgeConfigSpec.ConfigValue<Double> baseGrowth;
        public final ForgeConfigSpec.ConfigValue<Double> bossBonusGrowth;
        public final ForgeConfigSpec.ConfigValue<Boolean> capEnabled;
        /** Whether to release the soul flame particle effect when the ring grows on a kill; defaults to off. */
        public final ForgeConfigSpec.ConfigValue<Boolean> particlesEnabled;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bossMobs;

        // ---- Per-attribute growth caps ----
        public final ForgeConfigSpec.ConfigValue<Integer> spellPowerCap;
        public final ForgeConfigSpec.ConfigValue<Integer> cooldownReductionCap;
        public final ForgeConfigSpec.ConfigValue<Integer> maxManaCap;
        public final ForgeConfigSpec.ConfigValue<Integer> manaRegenCap;
        public final ForgeConfigSpec.ConfigValue<Integer> castSpeedCap;

        /** key name → value, used for dynamic access by the command API. */
        private final Map<String, ForgeConfigSpec.ConfigValue<?>> byKey = new LinkedHashMap<>();

        /**
         * Every value defined here must also be put into byKey below, or the command cannot reach
         * it.
         */
        public Common(ForgeConfigSpec.Builder builder) {
            builder.push("balance");

            baseGrowth = builder
                .comment("Growth gained for each attribute on a normal kill.",
                         "Applied to every attribute at once. Decimal values are supported, e.g. 0.1.")
                .define("baseGrowth", 1.0D);
            bossBonusGrowth = builder
                .comment("Extra growth per attribute on top of baseGrowth when killing a configured boss.",
                         "A boss kill grants (baseGrowth + bossBonusGrowth). Decimal values are supported, e.g. 0.1.")
                .define("bossBonusGrowth", 5.0D);
            capEnabled = builder
                .comment("Whether attribute growth is limited by the per-attribute caps below.",
                         "If false, attributes grow without any upper bound.")
                .define("capEnabled", true);
            particlesEnabled = builder
                .comment("Whether to release the soul flame particle effect when the ring grows on a kill.",
                         "Default off; only affects the visual feedback, not the attribute growth.")
                .define("particlesEnabled", false);
            // The validator accepts only String elements; entries are later compared as whole
            // registry id strings, e.g. "minecraft:wither".
            bossMobs = builder
                .comment("Entities counted as bosses for the Soul Eating Ring, granting bonus growth.",
                         "Use entity registry ids, e.g. minecraft:wither or irons_spellbooks:necromancer.")
                .defineList("bossMobs",
                    List.of(
                        "minecraft:wither",
                        "minecraft:ender_dragon",
                        "irons_spellbooks:necromancer",
                        "irons_spellbooks:pyromancer"),
                    obj -> obj instanceof String);

            builder.pop();

            // These five keys use the attribute names as they appear in the toml, and byKey reuses
            // the same names.
            builder.push("growth_caps");
            spellPowerCap = builder.comment("Max growth for spell_power.").define("spell_power", 50);
            cooldownReductionCap = builder.comment("Max growth for cooldown_reduction.").define("cooldown_reduction", 30);
            maxManaCap = builder.comment("Max growth for max_mana.").define("max_mana", 100);
            manaRegenCap = builder.comment("Max growth for mana_regen.").define("mana_regen", 20);
            castSpeedCap = builder.comment("Max growth for cast_speed.").define("cast_speed", 25);
            builder.pop();

            // key-value table for command dynamic access
            byKey.put("baseGrowth", baseGrowth);
            byKey.put("bossBonusGrowth", bossBonusGrowth);
            byKey.put("capEnabled", capEnabled);
            byKey.put("particlesEnabled", particlesEnabled);
            byKey.put("bossMobs", bossMobs);
            // Command keys for caps are the toml names, not the field names, so /soulring config
            // set spell_power 60 matches the file.
            byKey.put("spell_power", spellPowerCap);
            byKey.put("cooldown_reduction", cooldownReductionCap);
            byKey.put("max_mana", maxManaCap);
            byKey.put("mana_regen", manaRegenCap);
            byKey.put("cast_speed", castSpeedCap);
        }

        /** Get the current growth cap for an attribute (or MAX_VALUE when caps are disabled). */
        public int capFor(SoulEatingRingItem.RingAttribute attr) {
            // With caps off the limit is Integer.MAX_VALUE, so growth is bounded only by int
            // range.
            if (!capEnabled.get()) {
                return Integer.MAX_VALUE;
            }
            return switch (attr) {
                case SPELL_POWER -> spellPowerCap.get();
                case COOLDOWN_REDUCTION -> cooldownReductionCap.get();
                case MAX_MANA -> maxManaCap.get();
                case MANA_REGEN -> manaRegenCap.get();
                case CAST_SPEED -> castSpeedCap.get();
                // Any attribute not listed above is left uncapped even when caps are enabled.
                default -> Integer.MAX_VALUE;
            };
        }

        /** Key-value map used by the command API (keys are config value ids). */
        public Map<String, ForgeConfigSpec.ConfigValue<?>> allValues() {
            // Returns the internal map itself, so a caller that changes it changes the key table.
            return byKey;
        }
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, SPEC);
    }

    // ---- Key-value access used by the command API ----

    /** Current value as a string (lists comma-separated); null if the key does not exist. */
    public static String describe(String key) {
        ForgeConfigSpec.ConfigValue<?> value = COMMON.byKey.get(key);
        if (value == null) return null;
        Object raw = value.get();
        // Lists are joined with ", ", e.g. [a, b] becomes "a, b", the same format apply splits on.
        if (raw instanceof List<?> list) {
            return String.join(", ", list.stream().map(String::valueOf).toList());
        }
        return String.valueOf(raw);
    }

    /**
     * Parse a string and write it to the config; returns true on success; false if the type is unsupported / the value is invalid;
     * returns null if the key does not exist.
     */
    @SuppressWarnings("unchecked")
    public static Boolean apply(String key, String raw) {
        ForgeConfigSpec.ConfigValue<?> value = COMMON.byKey.get(key);
        if (value == null) return null;

        Object current = value.get();
        // The runtime type of the current value picks the parser, so each key's type is fixed by
        // its default in define.
        if (current instanceof Integer) {
            int parsed;
            // Input is trimmed before parsing, so " 40 " gives 40; no range check is made, and
            // negative values are accepted.
            try { parsed = Integer.parseInt(raw.trim()); } catch (NumberFormatException e) { return false; }
            ((ForgeConfigSpec.ConfigValue<Integer>) value).set(parsed);
        } else if (current instanceof Double) {
            double parsed;
            // Same trim rule as integers; "0.1" gives 0.1, and anything parseDouble rejects
            // returns false.
            try { parsed = Double.parseDouble(raw.trim()); } catch (NumberFormatException e) { return false; }
            ((ForgeConfigSpec.ConfigValue<Double>) value).set(parsed);
        } else if (current instanceof Boolean) {
            // Booleans are not trimmed: only "true" or "false", in any case, are accepted.
            if (!raw.equalsIgnoreCase("true") && !raw.equalsIgnoreCase("false")) return false;
            ((ForgeConfigSpec.ConfigValue<Boolean>) value).set(Boolean.parseBoolean(raw));
        } else if (current instanceof List) {
            // Empty parts are dropped, so "a,,b, " gives [a, b] and an empty input clears the
            // list.
            List<String> parsed = new ArrayList<>();
            for (String part : raw.split(",")) {
                String s = part.trim();
                if (!s.isEmpty()) parsed.add(s);
            }
            ((ForgeConfigSpec.ConfigValue<List<? extends String>>) value).set(parsed);
        } else {
            return false; // unsupported type
        }

        // Reached only after a successful set; every parse failure returns before the file is
        // touched.
        SPEC.save(); // write the change to the toml file
        return true;
    }
}
