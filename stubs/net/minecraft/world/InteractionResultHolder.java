// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** sidedSuccess(value, isClientSide): SUCCESS on the client, CONSUME on the server */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME, object);
    }

    /** pass(value) */
    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    /** getResult() */
    public InteractionResult m_19089_() {
        return result;
    }

    /** getObject() */
    public T m_19095_() {
        return object;
    }
}
