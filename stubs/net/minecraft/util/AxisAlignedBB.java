// Stand-in for Minecraft's AxisAlignedBB: only its lowest y.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72338_b;
}
