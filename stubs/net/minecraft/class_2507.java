// Stand-in for Minecraft's NBT file IO, by Java serialization.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes Java object streams in this stub, not Minecraft's NBT format, so neither can read the
 * other's files.
 */
public final class class_2507 {
    public static void method_30614(class_2487 compound, Path path) throws IOException {
        try (ObjectOutputStream output = new ObjectOutputStream(Files.newOutputStream(path))) {
            output.writeObject(compound);
        }
    }

    /**
     * Ignores the tracker; a file holding another object type throws ClassCastException, where
     * Minecraft's reader throws IOException.
     */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (ObjectInputStream input = new ObjectInputStream(Files.newInputStream(path))) {
            return (class_2487) input.readObject();
        } catch (ClassNotFoundException exception) {
            throw new IOException(exception);
        }
    }
}
