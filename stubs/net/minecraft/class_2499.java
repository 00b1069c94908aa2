// Stand-in for Minecraft's NBT list.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /**
     * An index outside the list throws here; Minecraft's list gives an empty compound instead.
     */
    public class_2487 method_68582(int index) {
        return get(index) instanceof class_2487 compound ? compound : new class_2487();
    }
}
