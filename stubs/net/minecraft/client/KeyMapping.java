// Stand-in for Minecraft's net.minecraft.client.KeyMapping (1.20.1, with Forge's constructor): a plain working
// replacement, not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.client.settings.IKeyConflictContext;

/** A named key binding that queues a click each time its key is pressed. */
public class KeyMapping {
    /** Stand-in: the mappings registered through RegisterKeyMappingsEvent, in order. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final IKeyConflictContext conflictContext;
    private final InputConstants.Key key;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    /** consumeClick(): takes one queued click, false when none is left. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Stand-in: queues one click, as a press of the key does. */
    public void click() {
        clickCount++;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return conflictContext;
    }
}
