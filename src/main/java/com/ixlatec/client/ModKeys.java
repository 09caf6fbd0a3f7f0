/*
 * Defines the five Invoker key mappings, with default keys Z, X, C, R and K, in one category and
 * limited to the in-game conflict context; ClientModEvents registers them and ClientForgeEvents
 * polls them for presses.
 */
package com.ixlatec.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class ModKeys {
    /**
     * Translation key for the category heading shared by all five mappings.
     */
    public static final String CATEGORY = "key.categories.ixlatec";

    public static final KeyMapping QUAS = new KeyMapping("key.ixlatec.quas",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, CATEGORY);
    public static final KeyMapping WEX = new KeyMapping("key.ixlatec.wex",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, CATEGORY);
    public static final KeyMapping EXORT = new KeyMapping("key.ixlatec.exort",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY);
    public static final KeyMapping INVOKE = new KeyMapping("key.ixlatec.invoke",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);
    public static final KeyMapping EYES = new KeyMapping("key.ixlatec.eyes",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, CATEGORY);
}
