// Stand-in for Brigadier's command dispatcher: runs a typed line against the registered tree and suggests its last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("", null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) {
        Map<String, String> args = new HashMap<>();
        LiteralArgumentBuilder<S> node = walk(line, source, args);
        // Throws IllegalArgumentException; Brigadier throws its checked CommandSyntaxException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        return node.command.applyAsInt(new CommandContext<>(source, args));
    }

    public List<String> suggest(String line, S source) {
        int cut = line.lastIndexOf(' ') + 1;
        Map<String, String> args = new HashMap<>();
        LiteralArgumentBuilder<S> node = cut == 0 ? root : walk(line.substring(0, cut - 1), source, args);
        SuggestionsBuilder builder = new SuggestionsBuilder(line.substring(cut));
        if (node != null) for (LiteralArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null) builder.suggest(child.name);
            else if (child.suggestions != null) child.suggestions.apply(new CommandContext<>(source, args), builder);
        }
        return builder.suggestions;
    }

    // Follows the words of the line down the tree, keeping argument values; null where no visible child matches.
    private LiteralArgumentBuilder<S> walk(String line, S source, Map<String, String> args) {
        LiteralArgumentBuilder<S> node = root;
        String rest = line;
        while (node != null && !rest.isEmpty()) {
            String word = rest.split(" ", 2)[0];
            LiteralArgumentBuilder<S> next = null;
            for (LiteralArgumentBuilder<S> child : node.children) {
                // Takes the first visible child that fits; Brigadier picks a matching literal over
                // any argument child.
                if (!child.requirement.test(source) || (child.type == null && !child.name.equals(word))) continue;
                if (child.type != null) {
                    if (child.type.greedy) word = rest;
                    args.put(child.name, word);
                }
                next = child;
                break;
            }
            rest = rest.substring(Math.min(rest.length(), word.length() + 1));
            node = next;
        }
        return node;
    }

    public static class SuggestionsBuilder {
        private final String remaining;
        private final List<String> suggestions = new ArrayList<>();

        SuggestionsBuilder(String remaining) {
            this.remaining = remaining;
        }

        public void suggest(String text) {
            // Keeps only texts that start with the typed word; Brigadier's builder adds any text
            // that differs from it.
            if (text.startsWith(remaining)) suggestions.add(text);
        }

        public CompletableFuture<List<String>> buildFuture() {
            return CompletableFuture.completedFuture(suggestions);
        }
    }
}
