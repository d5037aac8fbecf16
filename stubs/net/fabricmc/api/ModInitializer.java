// Stand-in for Fabric Loader's main entrypoint type, not Fabric.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
