/*
 * Drives the mod end to end through ExampleServer: each test gets a new server, feeds it console
 * lines such as equip, kill, tooltip and /soulring commands, then checks the captured output, the
 * ring stacks in the player's Curios ring slots and the attribute modifiers on the player. The
 * helpers ring, growth and modifiers read that state back out of the player, and out collects
 * every printed line so assertions can compare whole transcripts. Config lives in a static
 * ModConfig backed by a file on disk, which boot resets before every test.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.soul_eating_ring_mod_1786428658.SoulEatingRingItem.RingAttribute;

import example.ExampleServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.theillusivec4.curios.api.CuriosApi;

class SoulEatingRingTest {
    private static final String MOD = SoulEatingRingMod.MOD_ID;
    /**
     * Relative to the working directory; boot deletes this file, and the config tests read it back
     * after a set.
     */
    private static final Path CONFIG = Path.of("config", MOD + "-common.toml");
    /**
     * Every line the server writes, in order; tests compare it whole or clear it between phases.
     */
    private final List<String> out = new ArrayList<>();
    private ExampleServer server;

    // Each test starts from a fresh player and a config file rewritten with its defaults.
    @BeforeEach
    void boot() throws IOException {
        // With the file gone, register writes a default file, so a value set by an earlier test
        // (such as baseGrowth 2.5) cannot leak into the next one.
        Files.deleteIfExists(CONFIG);
        // The mod is loaded once, in ExampleServer's static block; each instance adds a new player
        // with two ring slots and its own command tree.
        server = new ExampleServer(out::add);
        ModConfig.register();
    }

    private void run(String... lines) {
        for (String line : lines) server.run(line);
    }

    private ItemStack ring(int slot) {
        return CuriosApi.getCuriosInventory(server.player).orElseThrow().findCurios("ring").get(slot).stack();
    }

    private double growth(int slot) {
        // Only spell power is read; the tests follow a ring's growth through that one attribute.
        return SoulEatingRingItem.getGrowth(ring(slot), RingAttribute.SPELL_POWER);
    }

    private List<AttributeModifier> modifiers(RingAttribute attribute) {
        // Copied, so a later kill or equip that replaces the modifiers does not change a list
        // already taken.
        return List.copyOf(server.player.m_21204_().m_22146_(attribute.attribute.get()).modifiers.values());
    }

    @Test
    void loadingRegistersTheRingItsTabAndTheConfigFile() throws IOException {
        Item ring = ForgeRegistries.ITEMS.getValue(new ResourceLocation(MOD, "soul_ring"));
        assertInstanceOf(SoulEatingRingItem.class, ring);
        // The ring must not stack and must have epic rarity.
        assertEquals(List.of(1, Rarity.EPIC), List.of(ring.maxStackSize, ring.rarity));
        assertSame(ModCreativeTabs.SOUL_RING_TAB.get(), Registries.f_279569_.getValue(new ResourceLocation(MOD, "soul_ring_tab")));
        String toml = Files.readString(CONFIG);
        // Passing the whole file as the message shows its contents when a section or the default
        // base growth of 1.0 is missing.
        assertTrue(toml.contains("[balance]") && toml.contains("baseGrowth = 1.0") && toml.contains("[growth_caps]"), toml);
    }

    @Test
    void creativeTabShowsTheRingAndListsItAlone() {
        run("tab");
        // Title, icon and item names all resolve through the en_us lang file the server loads, so
        // this also checks those translations.
        assertEquals(List.of("Soul Eating Ring, icon Soul Eating Ring, items Soul Eating Ring"), out);
    }

    @Test
    void killsGrowEveryEquippedRingAndReplaceThePlayersModifiers() {
        // After one zombie kill, every attribute on slot 0 is at 1.
        run("equip 0", "kill minecraft:zombie");
        for (RingAttribute attribute : RingAttribute.values()) assertEquals(1, SoulEatingRingItem.getGrowth(ring(0), attribute));
        // Slot 1 is equipped after the wither, so only the last zombie feeds it (1). Slot 0 ends
        // at 8 = 1 + wither + 1, so the wither adds 6.
        run("kill minecraft:wither", "equip 1", "kill minecraft:zombie");
        assertEquals(List.of(8.0, 1.0), List.of(growth(0), growth(1)));
        // Exactly two modifiers, one per ring with its own growth as the amount, shows that each
        // kill replaces the old modifiers rather than adding to them.
        assertEquals(List.of(8.0, 1.0), modifiers(RingAttribute.MAX_MANA).stream().map(AttributeModifier::amount).toList());
        // The server turns any RuntimeException into an "error" line, so this catches exceptions
        // thrown inside the kill handler.
        assertFalse(out.stream().anyMatch(line -> line.startsWith("error")), out::toString);
    }

    @Test
    void equippingAGrownRingGivesItsModifiersWithAnIdPerSlot() {
        for (int slot = 0; slot < 2; slot++) {
            ItemStack stack = new ItemStack(ModItems.SOUL_RING.get());
            // Growth 12 becomes amount 0.12 with MULTIPLY_BASE, so spell power growth counts as
            // percentage points.
            SoulEatingRingItem.setGrowth(stack, RingAttribute.SPELL_POWER, 12);
            CuriosApi.getCuriosInventory(server.player).orElseThrow().setEquippedCurio("ring", slot, stack);
        }
        List<AttributeModifier> expected = new ArrayList<>();
        for (int slot = 0; slot < 2; slot++) {
            // The id includes the slot, so each ring's name-based UUID differs and both modifiers
            // stay present, as the expected list of two shows.
            String id = MOD + ":ring_" + slot + "_spell_power_modifier";
            expected.add(new AttributeModifier(UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)), id, 0.12, AttributeModifier.Operation.MULTIPLY_BASE));
        }
        assertEquals(expected, modifiers(RingAttribute.SPELL_POWER));
        // An attribute with zero growth gets no modifier at all.
        assertEquals(List.of(), modifiers(RingAttribute.MAX_MANA));
    }

    @Test
    void tooltipShowsGrowthThenTheMaxedLine() {
        run("equip 0");
        // Set before the kill, so the zombie's +1 makes spell power show +3.5% while the other
        // attributes show 1.
        SoulEatingRingItem.setGrowth(ring(0), RingAttribute.SPELL_POWER, 2.5);
        run("kill minecraft:zombie");
        out.clear();
        // Only slot 0 appears, because only it holds a ring.
        run("tooltip");
        assertEquals(List.of("slot 0:", "  Eats the souls of what its wearer kills and grows stronger.", "  ", "  curios.modifiers.ring",
                "  attribute.irons_spellbooks.spell_power +3.5%", "  attribute.irons_spellbooks.cooldown_reduction +1%",
                "  attribute.irons_spellbooks.max_mana +1", "  attribute.irons_spellbooks.mana_regen +1%",
                "  attribute.irons_spellbooks.cast_time_reduction +1%", "  Kill mobs to grow it; bosses feed it more."), out);
        // Once every attribute is at its cap, the kill hint in the last line becomes "Fully
        // grown".
        for (RingAttribute attribute : RingAttribute.values()) SoulEatingRingItem.setGrowth(ring(0), attribute, attribute.cap());
        run("tooltip");
        assertEquals("  Fully grown", out.get(out.size() - 1));
    }

    @Test
    void configCommandListsGetsSetsAndRefuses() throws IOException {
        run("/soulring config");
        assertEquals("Soul Eating Ring config:", out.get(0));
        // Every key from allValues must appear as the first word of a line after the header, in
        // the same order.
        assertEquals(List.copyOf(ModConfig.COMMON.allValues().keySet()), out.stream().skip(1).map(line -> line.trim().split(" ")[0]).toList());
        out.clear();
        // Trace: an unknown key and a non-number are refused; "m" suggests only the keys starting
        // with it; after op 1 the config command is no longer visible, so the server starts at 2
        // and the command needs more than 1.
        run("/soulring config get capEnabled", "/soulring config set baseGrowth 2.5", "/soulring config get nope",
                "/soulring config set max_mana many", "suggest /soulring config set m", "op 1", "/soulring config");
        assertEquals(List.of("capEnabled = true", "baseGrowth set to 2.5", "Unknown config key: nope",
                "Invalid value 'many' for max_mana. Known keys: baseGrowth, bossBonusGrowth, capEnabled, particlesEnabled, bossMobs, spell_power, cooldown_reduction, max_mana, mana_regen, cast_speed",
                "max_mana mana_regen", "permission level 1", "error: Unknown or incomplete command: soulring config"), out);
        // A set is saved to the file at once, and registering again reads it back, so the value
        // survives a reload.
        assertTrue(Files.readString(CONFIG).contains("baseGrowth = 2.5"));
        ModConfig.register();
        assertEquals("2.5", ModConfig.describe("baseGrowth"));
    }

    @Test
    void datagenWritesTheCommittedModelRecipeAndAdvancement(@TempDir Path dir) throws IOException {
        // Generates into a temporary folder and compares against the resources committed under
        // src/generated, resolved from the working directory.
        ExampleServer.generate(dir);
        for (String file : List.of("assets/" + MOD + "/models/item/soul_ring.json", "data/" + MOD + "/recipes/soul_ring.json",
                "data/" + MOD + "/advancements/recipes/misc/soul_ring.json")) {
            assertEquals(Files.readString(Path.of("../src/generated/resources", file)), Files.readString(dir.resolve(file)), file);
        }
    }

    @Test
    void deathsThatGrowNothing() {
        run("equip 0", "/soulring config set particlesEnabled true");
        // The deaths below must grow nothing: a player killed by the player, a zombie killing
        // itself, and a mob in a separate Level(true) rather than the server level.
        LivingEntity zombie = new LivingEntity(null, server.level);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new Player(null, server.level), new DamageSource(server.player)));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(zombie, new DamageSource(zombie)));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(null, new Level(true)), new DamageSource(server.player)));
        // A second server's player kills a zombie; the ring in slot 0 belongs to the first
        // server's player, so only the shared output records the kill.
        new ExampleServer(out::add).run("kill minecraft:zombie");
        assertEquals(0, growth(0));
        // No particle line appears although particles are on, because no ring grew.
        assertEquals(List.of("equipped a new ring in ring slot 0", "particlesEnabled set to true", "killed minecraft:zombie"), out);
    }

    @Test
    void particlesOnlyWhenEnabledAndARingGrew() {
        // Only the second kill prints particles: the first runs with particles off, and the third
        // has baseGrowth 0, so no ring grows.
        run("equip 0", "kill minecraft:zombie", "/soulring config set particlesEnabled true", "kill minecraft:zombie",
                "/soulring config set baseGrowth 0", "kill minecraft:zombie");
        assertEquals(List.of("equipped a new ring in ring slot 0", "killed minecraft:zombie", "particlesEnabled set to true",
                "particles irons_spellbooks:soul_fire x24 at 0.0, 1.0, 0.0", "killed minecraft:zombie",
                "baseGrowth set to 0", "killed minecraft:zombie"), out);
    }

    @Test
    void capsStopGrowthWithoutShrinkingItUnlessLifted() {
        // A bonus of 100 pushes every attribute to its cap in one wither kill, which shows growth
        // is clamped.
        ModConfig.apply("bossBonusGrowth", "100");
        run("equip 0", "kill minecraft:wither");
        for (RingAttribute attribute : RingAttribute.values()) assertEquals(attribute.cap(), SoulEatingRingItem.getGrowth(ring(0), attribute));
        // The cap drops below the current 50, yet growth stays at 50: a cap stops growth but does
        // not cut it back.
        ModConfig.apply("spell_power", "10");
        run("kill minecraft:zombie");
        assertEquals(50, growth(0));
        // With caps off, the same zombie kill takes growth from 50 to 51.
        ModConfig.apply("capEnabled", "false");
        run("kill minecraft:zombie");
        assertEquals(51, growth(0));
    }

    @Test
    void applyTrimsNumbersTakesBooleansInAnyCaseAndSplitsLists() {
        // Numbers are trimmed before they are parsed.
        assertTrue(ModConfig.apply("max_mana", " 40 ") && ModConfig.apply("baseGrowth", " 0.5 "));
        assertTrue(ModConfig.apply("capEnabled", "FALSE"));
        // Unlike numbers, a boolean with surrounding spaces is refused, and the value stays false.
        assertFalse(ModConfig.apply("particlesEnabled", " true"));
        // Empty entries and surrounding spaces are dropped, and describe joins the list with ", ".
        assertTrue(ModConfig.apply("bossMobs", "minecraft:zombie,, minecraft:husk , "));
        assertEquals(List.of("40", "0.5", "false", "false", "minecraft:zombie, minecraft:husk"), List.of(ModConfig.describe("max_mana"),
                ModConfig.describe("baseGrowth"), ModConfig.describe("capEnabled"), ModConfig.describe("particlesEnabled"), ModConfig.describe("bossMobs")));
    }

    @Test
    void datagenStopsWithoutTheArcaneIngot(@TempDir Path dir) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks:arcane_ingot");
        // Removed straight from the static item registry, which every test shares; the finally
        // block puts it back so later tests still find the ingot.
        Item ingot = ForgeRegistries.ITEMS.entries.remove(id);
        try {
            assertThrows(IllegalStateException.class, () -> ExampleServer.generate(dir));
        } finally {
            ForgeRegistries.ITEMS.register(id, ingot);
        }
    }
}
