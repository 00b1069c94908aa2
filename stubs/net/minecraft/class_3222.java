// Stand-in for Minecraft's server player; chat goes to standard output.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1309 {
    public int field_7520;
    public float field_7510;
    public int field_7495;
    private final GameProfile profile;
    private final class_1263 inventory = new class_1263(41);
    private final class_1263 enderChest = new class_1263(27);

    /**
     * Takes only a name here; Minecraft's server player also needs the server and a world.
     */
    public class_3222(String name) {
        this.profile = new GameProfile(name);
    }

    /**
     * Returns a new lookup whose method_57093 hands ops back unchanged; Minecraft's wraps them as
     * registry-aware ops.
     */
    public class_7225.class_7874 method_56673() {
        return new class_7225.class_7874() {
        };
    }

    public GameProfile method_7334() {
        return this.profile;
    }

    public class_1263 method_31548() {
        return this.inventory;
    }

    public class_1263 method_7274() {
        return this.enderChest;
    }

    /**
     * Ignores overlay; in Minecraft true puts the text on the action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(message.getString());
    }
}
