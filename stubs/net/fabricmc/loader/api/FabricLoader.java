// Stand-in for Fabric Loader; the config folder is config in the working folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        return () -> Path.of("config");
    }
}
