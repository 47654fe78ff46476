// Stand-in for the LOTR mod's main class: its ore storage block.
package lotr.common;

import net.minecraft.block.Block;

public class LOTRMod {
    public static Block blockOreStorage = new Block();
}
