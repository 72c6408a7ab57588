// Stand-in for Forge's mod loader and the game: loads the mod as Forge would, then a console plays it.
package example;

import cn.lanvovik.soul_eating_ring_mod_1786428658.ModCommands;
import cn.lanvovik.soul_eating_ring_mod_1786428658.ModCreativeTabs;
import cn.lanvovik.soul_eating_ring_mod_1786428658.ModItems;
import cn.lanvovik.soul_eating_ring_mod_1786428658.RingKillEventHandler;
import cn.lanvovik.soul_eating_ring_mod_1786428658.SoulEatingRingItem;
import cn.lanvovik.soul_eating_ring_mod_1786428658.SoulEatingRingMod;
import cn.lanvovik.soul_eating_ring_mod_1786428658.datagen.ModDataGenerators;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class ExampleServer {
    private static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();

    static {
        // The game's and Iron's Spellbooks' entries that the mod looks up.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft:amethyst_shard"), Items.f_151049_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("irons_spellbooks:arcane_ingot"), new Item(new Item.Properties()));
        for (String id : List.of("minecraft:zombie", "minecraft:wither", "minecraft:player")) {
            BuiltInRegistries.f_256780_.register(new ResourceLocation(id), new Object());
        }
        // Forge's part: construct the @Mod class, put each subscriber class on its bus, post registration.
        ModLoadingContext.get().modId = SoulEatingRingMod.MOD_ID;
        new SoulEatingRingMod();
        // Only these three classes go on a bus; Forge registers every class it finds with the
        // Mod.EventBusSubscriber annotation.
        for (Class<?> subscriber : List.of(RingKillEventHandler.class, ModCommands.class, ModDataGenerators.class)) {
            boolean modBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? MOD_BUS : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // A single RegisterEvent is posted; Forge posts one for each registry.
        MOD_BUS.post(new RegisterEvent());
        // The client's part: the mod's lang file.
        Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(ExampleServer.class.getResourceAsStream(
                "/assets/" + SoulEatingRingMod.MOD_ID + "/lang/en_us.json"), StandardCharsets.UTF_8), Component.LANG.getClass()));
    }

    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final ServerLevel level;
    public final Player player;
    private final Consumer<String> output;
    private int permissionLevel = 2;

    // A server level with one player: Iron's five attributes and two Curios ring slots.
    public ExampleServer(Consumer<String> output) {
        this.output = output;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        level = new ServerLevel(output);
        player = new Player(BuiltInRegistries.f_256780_.getValue(new ResourceLocation("minecraft:player")), level);
        for (SoulEatingRingItem.RingAttribute attribute : SoulEatingRingItem.RingAttribute.values()) {
            player.m_21204_().put(attribute.attribute.get(), new AttributeInstance());
        }
        new CuriosApi.Inventory(player, "ring", 2);
    }

    public static void generate(Path folder) {
        DataGenerator generator = new DataGenerator(new PackOutput(folder));
        // Client and server providers always both run; Forge sets these flags from the data run's
        // arguments.
        MOD_BUS.post(new GatherDataEvent(generator, new ExistingFileHelper(), true, true));
        generator.run();
    }

    public void run(String line) {
        String[] words = line.trim().split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        CuriosApi.Inventory curios = CuriosApi.getCuriosInventory(player).orElseThrow();
        try {
            switch (words[0]) {
                case "suggest" -> output.accept(String.join(" ", commands.suggest(argument.substring(1), source())));
                case "op" -> {
                    permissionLevel = Integer.parseInt(argument);
                    output.accept("permission level " + permissionLevel);
                }
                case "equip" -> {
                    curios.setEquippedCurio("ring", Integer.parseInt(argument), new ItemStack(ModItems.SOUL_RING.get()));
                    output.accept("equipped a new ring in ring slot " + argument);
                }
                case "kill" -> {
                    Object type = BuiltInRegistries.f_256780_.getValue(new ResourceLocation(argument));
                    LivingEntity victim = argument.equals("minecraft:player") ? new Player(type, level) : new LivingEntity(type, level);
                    // A kill only posts LivingDeathEvent and ignores the result; the victim takes
                    // no damage and nothing is removed.
                    MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(player)));
                    output.accept("killed " + argument);
                }
                case "tooltip" -> {
                    for (SlotResult slot : curios.findCurios("ring")) {
                        List<Component> tooltip = new ArrayList<>();
                        // The tooltip flag is null here, whereas the game passes a flag.
                        slot.stack().item.m_7373_(slot.stack(), level, tooltip, null);
                        output.accept("slot " + slot.slotContext().index() + ":");
                        tooltip.forEach(component -> output.accept("  " + component.getString()));
                    }
                }
                case "attributes" -> player.m_21204_().forEach((attribute, instance) -> instance.modifiers.values().forEach(modifier ->
                        output.accept(attribute.m_22087_() + " " + modifier.operation() + " " + modifier.amount() + " (" + modifier.name() + ")")));
                case "tab" -> {
                    CreativeModeTab tab = ModCreativeTabs.SOUL_RING_TAB.get();
                    output.accept(tab.title.getString() + ", icon " + name(tab.icon.get()) + ", items "
                            + String.join(", ", tab.items().stream().map(ExampleServer::name).toList()));
                }
                default -> commands.execute(line.trim().replaceFirst("^/", ""), source());
            }
        } catch (RuntimeException e) {
            output.accept("error: " + e.getMessage());
        }
    }

    private CommandSourceStack source() {
        return new CommandSourceStack(permissionLevel, output);
    }

    private static String name(ItemStack stack) {
        return Component.m_237115_("item." + ForgeRegistries.ITEMS.m_7981_(stack.item).toString().replace(':', '.')).getString();
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            generate(Path.of(args[1]));
            return;
        }
        ExampleServer server = new ExampleServer(System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (!line.isBlank()) server.run(line);
        }
    }
}
