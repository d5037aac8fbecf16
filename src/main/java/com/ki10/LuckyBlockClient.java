/*
 * Client-side entry point whose initialization hook does no work.
 */
package com.ki10;

import net.fabricmc.api.ClientModInitializer;

public class LuckyBlockClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
