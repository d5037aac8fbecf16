// Stand-in for Fabric API's data generator, not Fabric: it generates nothing, and the mod adds no provider to it.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
