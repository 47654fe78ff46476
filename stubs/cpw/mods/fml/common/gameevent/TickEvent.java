// Stand-in for FML's tick events.
package cpw.mods.fml.common.gameevent;

import net.minecraft.world.World;

public class TickEvent {
    public enum Phase { START, END }

    public Phase phase;

    public static class WorldTickEvent extends TickEvent {
        public final World world;

        /**
         * FML's constructor also takes a side.
         */
        public WorldTickEvent(Phase phase, World world) {
            this.phase = phase;
            this.world = world;
        }
    }
}
