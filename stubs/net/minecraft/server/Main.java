// Stand-in for the server with Fabric and for an admin tool: starts the mod, kills the player named by the first argument,
// holding one of each item named after it, lists the death snapshots, restores the newest and prints the filled slots.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import com.example.inventoryrollback.InventoryRollback;
import com.example.inventoryrollback.InventoryRollbackStorage;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class Main {
    public static void main(String[] args) {
        new InventoryRollback().onInitialize();
        class_3222 player = new class_3222(args[0]);
        class_1263 inventory = player.method_31548();
        for (int i = 1; i < args.length; ++i) {
            inventory.method_5447(i - 1, new class_1799(args[i], 1));
        }
        ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(player, new class_1282(), 20.0F);
        inventory.method_5448();

        InventoryRollbackStorage storage = new InventoryRollbackStorage(Path.of("config/inventoryrollback"));
        List<InventoryRollbackStorage.SnapshotInfo> snapshots = storage.listSnapshots(args[0], "death");
        snapshots.forEach(snapshot -> System.out.println(snapshot.timestamp() + " " + snapshot.formatted()));
        storage.restore(player, args[0], "death", snapshots.get(0).timestamp(), "all");
        for (int i = 0; i < inventory.method_5439(); ++i) {
            if (!inventory.method_5438(i).method_7960()) {
                System.out.println(i + " " + inventory.method_5438(i));
            }
        }
    }
}
