// Stand-in for the LOTR mod's banner entity.
package lotr.common.entity.item;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class LOTREntityBanner {
    public double field_70165_t;
    public double field_70161_v;
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB();
    public final World field_70170_p;
    public int customRange;
    public boolean structureProtection;
    private final NBTTagCompound entityData = new NBTTagCompound();

    public LOTREntityBanner(World world) {
        field_70170_p = world;
    }

    public NBTTagCompound getEntityData() {
        return entityData;
    }

    public void setCustomRange(int range) {
        customRange = range;
    }

    public boolean isStructureProtection() {
        return structureProtection;
    }
}
