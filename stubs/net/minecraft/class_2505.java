// Stand-in for Minecraft's NBT size tracker; it sets no limit.
package net.minecraft;

public final class class_2505 {
    public static class_2505 method_53898() {
        return new class_2505();
    }
}
