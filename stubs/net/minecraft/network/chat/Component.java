// Stand-in for Minecraft's chat component: translatable or literal text with appended parts, rendered through the loaded lang entries.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANG = new HashMap<>();

    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    // A literal has no key and its text as its one argument.
    private Component(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component m_237113_(String text) {
        return new Component(null, text);
    }

    public static Component m_237119_() {
        return m_237113_("");
    }

    /**
     * Both withStyle overloads drop their formatting in this stub, where Minecraft sets it on the
     * component's style.
     */
    public Component m_130940_(ChatFormatting format) {
        return this;
    }

    public Component m_130944_(ChatFormatting... formats) {
        return this;
    }

    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        StringBuilder text = new StringBuilder(key == null ? (String) shown[0] : String.format(LANG.getOrDefault(key, key), shown));
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
