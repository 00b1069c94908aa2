// Stand-in for Minecraft's NBT compound.
package net.minecraft;

import java.util.HashMap;

/**
 * A HashMap of plain Java values in this stub; the typed setters store strings and numbers
 * directly, where Minecraft's compound holds NBT elements.
 */
public class class_2487 extends HashMap<String, Object> implements class_2520 {
    public void method_10582(String key, String value) {
        put(key, value);
    }

    public void method_10544(String key, long value) {
        put(key, value);
    }

    public void method_10566(String key, class_2520 value) {
        put(key, value);
    }

    public void method_10569(String key, int value) {
        put(key, value);
    }

    public void method_10548(String key, float value) {
        put(key, value);
    }

    public void method_10567(String key, byte value) {
        put(key, value);
    }

    public boolean method_33133() {
        return isEmpty();
    }

    /**
     * So values from the typed setters give null here, where Minecraft returns their element.
     */
    public class_2520 method_10580(String key) {
        return get(key) instanceof class_2520 element ? element : null;
    }

    public byte method_68562(String key, byte fallback) {
        return get(key) instanceof Byte value ? value : fallback;
    }

    /**
     * Needs exactly an Integer here; a stored byte, long or float gives the fallback, where
     * Minecraft converts any numeric tag.
     */
    public int method_68083(String key, int fallback) {
        return get(key) instanceof Integer value ? value : fallback;
    }

    public float method_66563(String key, float fallback) {
        return get(key) instanceof Float value ? value : fallback;
    }

    public class_2499 method_68569(String key) {
        return get(key) instanceof class_2499 list ? list : new class_2499();
    }
}
