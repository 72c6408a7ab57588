/*
 * Registers a Brigadier command tree for viewing and changing the ring's config while the game
 * runs. Each leaf hands off to configList, configGet or configSet, and these go through
 * ModConfig.COMMON.allValues(), ModConfig.describe and ModConfig.apply, so the commands and the
 * config share one key table. Each handler returns 1 on success and 0 on failure, and sends
 * failures to the source as error messages.
 */
package cn.lanvovik.soul_eating_ring_mod_1786428658;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Soul Eating Ring commands (requires op level 2 or above):
 *   /soulring config              list all tunable values (key = value)
 *   /soulring config get <key>    print the current value of one value
 *   /soulring config set <key> <value>   modify a value and persist to disk
 */
@Mod.EventBusSubscriber(modid = SoulEatingRingMod.MOD_ID)
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires predicate sits on the root literal, so every config subcommand below it
        // inherits the same gate.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("soulring")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("config")
                .executes(ModCommands::configList)
                .then(Commands.m_82127_("get")
                    .then(Commands.m_82129_("key", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            // Suggestions come from the key table's LinkedHashMap, so they appear
                            // in the order the Common constructor added the keys.
                            for (String k : ModConfig.COMMON.allValues().keySet()) builder.suggest(k);
                            return builder.buildFuture();
                        })
                        .executes(ModCommands::configGet)))
                .then(Commands.m_82127_("set")
                    .then(Commands.m_82129_("key", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            for (String k : ModConfig.COMMON.allValues().keySet()) builder.suggest(k);
                            return builder.buildFuture();
                        })
                        .then(Commands.m_82129_("value", StringArgumentType.greedyString())
                            .executes(ModCommands::configSet)))));

        dispatcher.register(root);
    }

    private static int configList(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        source.m_288197_(() -> Component.m_237115_("command.soul_eating_ring_mod_1786428658.list_header"), false);
        for (var entry : ModConfig.COMMON.allValues().entrySet()) {
            // desc is computed outside the message lambda, so each lambda captures the string for
            // its own entry.
            String desc = ModConfig.describe(entry.getKey());
            source.m_288197_(() -> Component.m_237113_("  " + entry.getKey() + " = " + desc), false);
        }
        return 1;
    }

    private static int configGet(CommandContext<CommandSourceStack> ctx) {
        String key = StringArgumentType.getString(ctx, "key");
        CommandSourceStack source = ctx.getSource();
        String desc = ModConfig.describe(key);
        // describe returns null only when the key is not in the table, which keeps an unknown key
        // apart from a real value.
        if (desc == null) {
            source.m_81352_(Component.m_237110_("command.soul_eating_ring_mod_1786428658.unknown_key", key));
            return 0;
        }
        source.m_288197_(() -> Component.m_237113_(key + " = " + desc), false);
        return 1;
    }

    private static int configSet(CommandContext<CommandSourceStack> ctx) {
        String key = StringArgumentType.getString(ctx, "key");
        // value is a greedy string, so it holds the rest of the line, spaces included. For
        // example, "minecraft:wither, minecraft:zombie" arrives whole, and apply splits it on
        // commas and trims each part.
        String value = StringArgumentType.getString(ctx, "value");
        CommandSourceStack source = ctx.getSource();
        // Null means an unknown key. False means the text does not parse for the value's current
        // type, such as "abc" for spell_power or "yes" for capEnabled. True means the value was
        // set and the spec saved.
        Boolean applied = ModConfig.apply(key, value);
        if (applied == null) {
            source.m_81352_(Component.m_237110_("command.soul_eating_ring_mod_1786428658.unknown_key", key));
            return 0;
        }
        if (!applied) {
            source.m_81352_(Component.m_237110_("command.soul_eating_ring_mod_1786428658.invalid_value",
                value, key, String.join(", ", ModConfig.COMMON.allValues().keySet())));
            return 0;
        }
        source.m_288197_(() -> Component.m_237110_("command.soul_eating_ring_mod_1786428658.set_ok", key, value), false);
        return 1;
    }
}
