// Stand-in for the LOTR mod's banner protection table.
package lotr.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

import org.apache.commons.lang3.tuple.Pair;

public class LOTRBannerProtection {
    public static final Map<Pair<Block, Integer>, Integer> protectionBlocks = new HashMap<>();
}
