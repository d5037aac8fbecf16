// Stand-in for the game's ParticleEffect, not the game.
package net.minecraft;

public record class_2394(String name) {
}
