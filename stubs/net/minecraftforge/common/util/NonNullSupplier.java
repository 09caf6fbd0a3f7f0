// Stand-in for Forge's net.minecraftforge.common.util.NonNullSupplier (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
