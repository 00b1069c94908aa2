// Stand-in for Minecraft's item stack: an item id and a count, with its codec.
package net.minecraft;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * A record in this stub, so stacks are equal when id and count match; Minecraft's ItemStack is a
 * mutable class holding an Item and does not compare by value.
 */
public record class_1799(String item, int count) {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            class_2487 compound = new class_2487();
            compound.method_10582("id", stack.item());
            compound.method_10569("count", stack.count());
            return new DataResult<>(Optional.of((T) compound));
        }

        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            // Accepts any id string and ignores ops; Minecraft's codec fails on ids missing from
            // the item registry.
            if (input instanceof class_2487 compound && compound.get("id") instanceof String item) {
                return new DataResult<>(Optional.of(new class_1799(item, compound.method_68083("count", 1))));
            }
            return new DataResult<>(Optional.empty());
        }
    };

    /**
     * Only the count decides here; Minecraft also treats air as empty.
     */
    public boolean method_7960() {
        return this.count <= 0;
    }
}
