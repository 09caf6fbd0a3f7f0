// Stand-in for Forge's net.minecraftforge.common.capabilities.AutoRegisterCapability (Forge 47): a plain working replacement, not Forge's code.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Registers the annotated class as a capability type; here every type is known by its token. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoRegisterCapability {
}
