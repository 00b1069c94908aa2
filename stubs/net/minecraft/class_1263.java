// Stand-in for Minecraft's inventory; empty slots hold field_8037.
package net.minecraft;

import java.util.Arrays;

/**
 * A fixed-size array class in this stub; in Minecraft this type is an interface that inventories
 * implement.
 */
public class class_1263 {
    private final class_1799[] stacks;

    public class_1263(int size) {
        this.stacks = new class_1799[size];
        method_5448();
    }

    public int method_5439() {
        return this.stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return this.stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        this.stacks[slot] = stack;
    }

    public void method_5448() {
        Arrays.fill(this.stacks, class_1799.field_8037);
    }
}
