// Stand-in for the game server: loads the mod and ticks a world.
package com.telvolia.mithrilbannerprotection;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;

import lotr.common.LOTRMod;
import lotr.common.entity.item.LOTREntityBanner;

import net.minecraft.world.World;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        loadMod(new File(args.length > 0 ? args[0] : "run/config"));
        World world = new World();
        LOTREntityBanner banner = placeBanner(world, 0);
        tick(world);
        System.out.println("Banner range on mithril: " + banner.customRange);
        world.setBlock(0, 63, 0, null, 0);
        tick(world);
        System.out.println("Banner range with the mithril mined: " + banner.customRange);
    }

    static void loadMod(File configFolder) {
        MithrilBannerProtection mod = new MithrilBannerProtection();
        mod.preInit(new FMLPreInitializationEvent(MithrilBannerProtection.MODID, configFolder));
        mod.init(new FMLInitializationEvent());
    }

    static LOTREntityBanner placeBanner(World world, int x) {
        world.setBlock(x, 63, 0, LOTRMod.blockOreStorage, 4);
        LOTREntityBanner banner = new LOTREntityBanner(world);
        banner.field_70165_t = x + 0.5;
        banner.field_70161_v = 0.5;
        banner.field_70121_D.field_72338_b = 64;
        world.field_72996_f.add(banner);
        return banner;
    }

    static void tick(World world) throws Exception {
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
    }
}
