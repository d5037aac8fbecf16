// Stand-in for Fabric API's FabricItemGroupEntries, not Fabric: the entries of a tab being built.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

/**
 * This only adds. Fabric's entries can also insert before or after a given stack.
 */
public interface FabricItemGroupEntries extends class_1761.class_7704 {
}
