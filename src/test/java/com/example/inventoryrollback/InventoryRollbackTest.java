/*
 * Checks InventoryRollbackStorage against the player, inventory and event classes used here. A
 * saved snapshot can be listed and restored whole or by part, listings put numeric .nbt names
 * newest first, and failing restores return false. InventoryRollback's death hook must leave a
 * restorable snapshot. Names and kinds are passed in differing case, so the tests expect
 * case-insensitive matching.
 */
package com.example.inventoryrollback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class InventoryRollbackTest {
    private static final class_1799 APPLE = new class_1799("minecraft:apple", 2);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savesListsAndRestoresParts() {
        InventoryRollbackStorage storage = new InventoryRollbackStorage(this.folder.getRoot().toPath());
        class_3222 player = new class_3222("Steve");
        player.method_31548().method_5447(40, APPLE);
        player.method_7274().method_5447(2, APPLE);
        player.field_7520 = 5;
        storage.saveSnapshot(player, "Manual");
        // Listed with other casing than it was saved with; index 0 is the only snapshot in this
        // fresh folder.
        long timestamp = storage.listSnapshots("STEVE", "manual").get(0).timestamp();

        class_3222 target = new class_3222("Alex");
        // Part "inventory" restores only the main inventory onto another player: slot 40 gets the
        // apple while the ender chest slot and level stay at their defaults.
        assertTrue(storage.restore(target, "steve", "MANUAL", timestamp, "inventory"));
        assertEquals(APPLE, target.method_31548().method_5438(40));
        assertTrue(target.method_7274().method_5438(2).method_7960());
        assertEquals(0, target.field_7520);
        assertTrue(storage.restore(target, "Steve", "Manual", timestamp, "all"));
        assertEquals(APPLE, target.method_7274().method_5438(2));
        assertEquals(5, target.field_7520);
    }

    @Test
    public void listsNewestFirstAndSkipsOtherFiles() throws Exception {
        // Lower-case folders must be found although the call passes "Steve" and "Death"; the files
        // are empty, so the order can come only from their numeric names.
        Path dir = Files.createDirectories(this.folder.getRoot().toPath().resolve("steve/death"));
        for (String name : new String[] {"1.nbt", "3.nbt", "2.nbt", "x.nbt"}) {
            Files.createFile(dir.resolve(name));
        }
        assertEquals("[3, 2, 1]", new InventoryRollbackStorage(this.folder.getRoot().toPath()).listSnapshots("Steve", "Death").stream().map(InventoryRollbackStorage.SnapshotInfo::timestamp).toList().toString());
    }

    @Test
    public void restoreFailsWithoutSnapshotOrForUnknownPart() {
        InventoryRollbackStorage storage = new InventoryRollbackStorage(this.folder.getRoot().toPath());
        class_3222 player = new class_3222("Steve");
        player.field_7520 = 5;
        storage.saveSnapshot(player, "death");
        long timestamp = storage.listSnapshots("Steve", "death").get(0).timestamp();
        player.field_7520 = 0;
        // A timestamp one past the saved one and the unaccepted part "armor" both fail without
        // touching the level.
        assertFalse(storage.restore(player, "Steve", "death", timestamp + 1, "all"));
        assertFalse(storage.restore(player, "Steve", "death", timestamp, "armor"));
        assertEquals(0, player.field_7520);
    }

    @Test
    public void deathLeavesSnapshotThatRestores() {
        // FabricLoader here gives config in the working folder, so snapshots land there, outside
        // the temporary folder, and can build up across runs; get(0) takes the newest.
        new InventoryRollback().onInitialize();
        class_3222 player = new class_3222("Dying");
        player.method_31548().method_5447(3, APPLE);
        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(player, new class_1282(), 20.0F));
        player.method_31548().method_5448();

        InventoryRollbackStorage storage = new InventoryRollbackStorage(Path.of("config/inventoryrollback"));
        assertTrue(storage.restore(player, "Dying", "death", storage.listSnapshots("Dying", "death").get(0).timestamp(), "all"));
        assertEquals(APPLE, player.method_31548().method_5438(3));
    }
}
