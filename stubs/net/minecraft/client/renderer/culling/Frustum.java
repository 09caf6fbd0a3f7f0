// Stand-in for Minecraft's net.minecraft.client.renderer.culling.Frustum (1.20.1): a plain working replacement, not the
// game's code.
package net.minecraft.client.renderer.culling;

/** The camera's view volume; the stand-in's camera sees every entity, so it holds nothing. */
public class Frustum {
}
