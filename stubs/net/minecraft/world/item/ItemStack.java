// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0); // EMPTY

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem() */
    public Item m_41720_() {
        return item;
    }

    /** getCount() */
    public int m_41613_() {
        return count;
    }

    /** shrink(int) */
    public void m_41774_(int n) {
        count -= n;
    }

    /** isEmpty() */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item;
    }
}
