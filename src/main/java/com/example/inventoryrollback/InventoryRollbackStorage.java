/*
 * Saves timestamped snapshots of a player under a root directory and reads them back, one file per
 * snapshot at root/<lowercased name>/<lowercased section>/<millis>.nbt. saveSnapshot stores the
 * name, section and save time, two item lists built by writeInventory under the keys inventory and
 * enderChest, and three experience values. listSnapshots parses the file names in one directory
 * into SnapshotInfo entries, newest first. restore calls load with one of those timestamps, then
 * readInventory and restoreXp write the stored values onto a player. Saving and loading share
 * path(), so names and sections match regardless of case.
 */
package com.example.inventoryrollback;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public final class InventoryRollbackStorage {
    /**
     * Uses the system default zone, so displayed times depend on the server's zone, while file
     * names hold zone-free epoch milliseconds.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private final Path root;

    public InventoryRollbackStorage(Path root) {
        this.root = root;
    }

    /**
     * Creating a directory that already exists succeeds. saveSnapshot creates its own parent
     * directories, so this call is not required before a save.
     */
    public void ensureDirectories() {
        try {
            Files.createDirectories(this.root);
        } catch (IOException exception) {
            throw new UncheckedIOException("Failed to create rollback storage", exception);
        }
    }

    /**
     * A null player or a null or blank section returns without writing anything. Two saves for the
     * same name and section within one millisecond get the same file name, so the later write
     * replaces the earlier.
     */
    public void saveSnapshot(class_3222 player, String section) {
        if (player == null || section == null || section.isBlank()) {
            return;
        }

        class_7225.class_7874 lookup = player.method_56673();
        long timestamp = System.currentTimeMillis();

        class_2487 snapshot = new class_2487();
        snapshot.method_10582("name", player.method_7334().name());
        snapshot.method_10582("section", section);
        snapshot.method_10544("savedAt", timestamp);

        snapshot.method_10566("inventory", writeInventory(player.method_31548(), lookup));
        snapshot.method_10566("enderChest", writeInventory(player.method_7274(), lookup));
        snapshot.method_10569("experienceLevel", player.field_7520);
        snapshot.method_10548("experienceProgress", player.field_7510);
        snapshot.method_10569("totalExperience", player.field_7495);

        // For example, name "Steve", section "Death" and timestamp 1000 give
        // root/steve/death/1000.nbt.
        Path filePath = path(player.method_7334().name(), section, timestamp);
        try {
            Files.createDirectories(filePath.getParent());
            class_2507.method_30614(snapshot, filePath);
        } catch (IOException exception) {
            throw new UncheckedIOException("Failed to save snapshot for " + player.method_7334().name(), exception);
        }
    }

    /**
     * Only non-empty slots get an entry, and each entry keeps its slot index as a byte. Because of
     * getOrThrow, a stack that fails to encode aborts the whole save with an exception.
     */
    private class_2499 writeInventory(class_1263 inventory, class_7225.class_7874 lookup) {
        class_2499 list = new class_2499();
        for (int i = 0; i < inventory.method_5439(); ++i) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            class_2487 entry = new class_2487();
            entry.method_10567("Slot", (byte) i);
            entry.method_10566("item", class_1799.field_24671.encodeStart(lookup.method_57093(class_2509.field_11560), stack).getOrThrow());
            list.add(entry);
        }
        return list;
    }

    private void readInventory(class_1263 inventory, class_2499 list, class_7225.class_7874 lookup) {
        inventory.method_5448();
        for (int i = 0; i < list.size(); ++i) {
            class_2487 entry = list.method_68582(i);
            if (entry.method_33133()) {
                continue;
            }

            // Masking with 255 undoes the signed byte cast made in writeInventory, so a stored
            // -128 becomes slot 128. The 0 passed in is the fallback for the Slot key.
            int slot = entry.method_68562("Slot", (byte) 0) & 255;
            class_1799 stack = stackFrom(entry.method_10580("item"), lookup);
            // An entry is skipped if it parses to an empty stack or names a slot at or past the
            // container's size.
            if (!stack.method_7960() && slot < inventory.method_5439()) {
                inventory.method_5447(slot, stack);
            }
        }
    }

    public List<SnapshotInfo> listSnapshots(String playerName, String section) {
        // Lowercased the same way as path(), so listing finds files saved under any casing.
        // playerName and section must be non-null, or toLowerCase throws a NullPointerException.
        Path dir = this.root.resolve(playerName.toLowerCase()).resolve(section.toLowerCase());
        if (!Files.isDirectory(dir)) {
            return List.of();
        }

        List<SnapshotInfo> result = new ArrayList<>();
        try (Stream<Path> stream = Files.list(dir)) {
            stream.filter(path -> path.getFileName().toString().endsWith(".nbt"))
                    .forEach(path -> {
                        try {
                            // replace strips ".nbt" before parsing, so "1000.nbt" yields 1000,
                            // while a name like "backup.nbt" throws NumberFormatException and is
                            // left out.
                            long timestamp = Long.parseLong(path.getFileName().toString().replace(".nbt", ""));
                            result.add(new SnapshotInfo(timestamp, FORMATTER.format(Instant.ofEpochMilli(timestamp))));
                        } catch (NumberFormatException ignored) {
                            // ignore invalid files
                        }
                    });
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }

        // Comparing right against left sorts in descending order, so the newest snapshot comes
        // first.
        result.sort((left, right) -> Long.compare(right.timestamp(), left.timestamp()));
        return result;
    }

    /**
     * Returns null when no file exists for that exact timestamp, and restore relies on this to
     * return false.
     */
    public class_2487 load(String playerName, String section, long timestamp) {
        Path filePath = path(playerName, section, timestamp);
        if (!Files.exists(filePath)) {
            return null;
        }

        try {
            return class_2507.method_30613(filePath, class_2505.method_53898());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * targetName selects whose snapshot is read, while player receives the items, the experience
     * and the message, so one player's snapshot can be applied to another.
     */
    public boolean restore(class_3222 player, String targetName, String section, long timestamp, String restorePart) {
        class_2487 snapshot = load(targetName, section, timestamp);
        if (snapshot == null) {
            return false;
        }

        class_7225.class_7874 lookup = player.method_56673();
        // A null, blank or "all" part restores inventory, ender chest and experience; any other
        // unmatched value restores nothing, sends no message and returns false.
        if (restorePart == null || restorePart.isBlank() || "all".equalsIgnoreCase(restorePart)) {
            readInventory(player.method_31548(), snapshot.method_68569("inventory"), lookup);
            readInventory(player.method_7274(), snapshot.method_68569("enderChest"), lookup);
            restoreXp(player, snapshot);
        } else if ("inventory".equalsIgnoreCase(restorePart)) {
            readInventory(player.method_31548(), snapshot.method_68569("inventory"), lookup);
        } else if ("ender".equalsIgnoreCase(restorePart)) {
            readInventory(player.method_7274(), snapshot.method_68569("enderChest"), lookup);
        } else if ("xp".equalsIgnoreCase(restorePart)) {
            restoreXp(player, snapshot);
        } else {
            return false;
        }

        // restorePart is shown as passed, so a null part appears as the text null.
        player.method_7353(class_2561.method_43470("§aRestored §e" + restorePart + " §afrom §b" + FORMATTER.format(Instant.ofEpochMilli(timestamp))), false);
        return true;
    }

    /**
     * 0 and 0.0F are passed as the fallbacks for each key.
     */
    private void restoreXp(class_3222 player, class_2487 snapshot) {
        player.field_7520 = snapshot.method_68083("experienceLevel", 0);
        player.field_7510 = snapshot.method_66563("experienceProgress", 0.0F);
        player.field_7495 = snapshot.method_68083("totalExperience", 0);
    }

    /**
     * Both a null tag and a failed parse return class_1799.field_8037, so a corrupt entry is
     * dropped instead of failing the restore, unlike the throwing encode path in writeInventory.
     */
    public static class_1799 stackFrom(class_2520 stackTag, class_7225.class_7874 lookup) {
        if (stackTag == null) {
            return class_1799.field_8037;
        }

        return class_1799.field_24671.parse(lookup.method_57093(class_2509.field_11560), stackTag).result().orElse(class_1799.field_8037);
    }

    private Path path(String playerName, String section, long timestamp) {
        // The timestamp is written as plain decimal digits so that listSnapshots can parse it back
        // with Long.parseLong.
        return this.root.resolve(playerName.toLowerCase()).resolve(section.toLowerCase()).resolve(timestamp + ".nbt");
    }

    /**
     * Pairs the raw milliseconds, which load needs, with the FORMATTER text used for display.
     */
    public record SnapshotInfo(long timestamp, String formatted) {
    }
}
