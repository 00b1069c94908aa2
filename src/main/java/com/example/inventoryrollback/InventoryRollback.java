/*
 * Creates the snapshot store in the loader's config folder and saves a "death" snapshot of a
 * server player whenever the allow-death event reports that player dying.
 */
package com.example.inventoryrollback;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

public final class InventoryRollback implements ModInitializer {
    @Override
    public void onInitialize() {
        InventoryRollbackStorage storage = new InventoryRollbackStorage(FabricLoader.getInstance().getConfigDir().resolve("inventoryrollback"));
        storage.ensureDirectories();
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                storage.saveSnapshot(player, "death");
            }
            // Always true, so this listener never cancels a death.
            return true;
        });
    }
}
