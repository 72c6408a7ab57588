// Stand-in for Brigadier's command context: the source and the parsed argument values.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, String> args) {
}
