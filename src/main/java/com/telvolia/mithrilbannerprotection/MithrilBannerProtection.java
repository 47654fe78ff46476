/*
 * Adds a mithril storage block, matched as LOTRMod.blockOreStorage with metadata 4, to LOTR's
 * banner protection table and keeps each banner entity's custom range in line with it. preInit
 * reads the radius from config. init then looks up the banner's customRange field, writes the
 * table entry and registers this instance on the FML bus. At the END phase of each world tick,
 * when event.world.field_72995_K is false, every loaded banner is checked. Banners on the block
 * get the configured range and a marker in their entity data, and marked banners that left it are
 * set back to 0.
 */
package com.telvolia.mithrilbannerprotection;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import lotr.common.LOTRBannerProtection;
import lotr.common.LOTRMod;
import lotr.common.entity.item.LOTREntityBanner;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.config.Configuration;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.Logger;

@Mod(
        modid = MithrilBannerProtection.MODID,
        name = MithrilBannerProtection.NAME,
        version = MithrilBannerProtection.VERSION,
        dependencies = "required-after:lotr",
        acceptableRemoteVersions = "*"
)
public class MithrilBannerProtection {
    public static final String MODID = "mithrilbannerprotection";
    public static final String NAME = "Mithril Banner Protection";
    public static final String VERSION = "1.0.0";

    private static final int LOTR_MITHRIL_BLOCK_META = 4;
    private static final int DEFAULT_MITHRIL_RANGE = 64;
    private static final int MIN_RANGE = 1;
    /**
     * Upper bound passed to getInt, so the configured radius is kept within MIN_RANGE to this
     * value; the config text ties it to LOTR's simple banner scan.
     */
    private static final int MAX_LOTR_SIMPLE_RANGE = 64;

    /**
     * Marks banners whose range this mod set, so ranges set by other code are never taken over or
     * cleared; the MODID prefix keeps the key apart from other entity-data keys.
     */
    private static final String MANAGED_RANGE_TAG = MODID + ".ManagedRange";

    private Logger logger;
    private int mithrilRange = DEFAULT_MITHRIL_RANGE;
    /**
     * Stays null when the lookup fails, and onWorldTick then skips syncing entirely instead of
     * failing once per banner.
     */
    private Field customRangeField;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();
        loadConfig(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // The field must be resolved before this instance is put on the bus, and mithrilRange is
        // already set by preInit when the table entry is written.
        prepareBannerRangeAccess();
        registerMithrilBannerProtection();
        FMLCommonHandler.instance().bus().register(this);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Runs once per tick by taking only the END phase.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || customRangeField == null) {
            return;
        }

        syncLoadedBannerRanges(event.world);
    }

    private void loadConfig(FMLPreInitializationEvent event) {
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        try {
            config.load();
            mithrilRange =
                    config.getInt(
                            "mithrilProtectionRange",
                            "banner",
                            DEFAULT_MITHRIL_RANGE,
                            MIN_RANGE,
                            MAX_LOTR_SIMPLE_RANGE,
                            "Banner protection radius for LOTR mithril blocks. LOTR's built-in simple banner scan is capped at "
                                    + MAX_LOTR_SIMPLE_RANGE
                                    + ".");
        } finally {
            // Saves only if loading or getInt changed the configuration, for example when the key
            // was first written with its default of 64.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }

    private void registerMithrilBannerProtection() {
        try {
            Field protectionBlocksField = LOTRBannerProtection.class.getDeclaredField("protectionBlocks");
            protectionBlocksField.setAccessible(true);

            Object protectionBlocksObject = protectionBlocksField.get(null);
            // Guards the unchecked cast below; the catch turns this into a logged error.
            if (!(protectionBlocksObject instanceof Map)) {
                throw new IllegalStateException("LOTR banner protection block table was not a map.");
            }
            @SuppressWarnings("unchecked")
            Map<Pair<Block, Integer>, Integer> protectionBlocks =
                    (Map<Pair<Block, Integer>, Integer>) protectionBlocksObject;
            Block mithrilBlock = LOTRMod.blockOreStorage;
            // The key pairs block and metadata, so other metadata values of blockOreStorage gain
            // nothing; a repeated put just replaces the radius.
            protectionBlocks.put(Pair.of(mithrilBlock, LOTR_MITHRIL_BLOCK_META), mithrilRange);
            logger.info("Registered LOTR mithril block banner protection with range {}.", mithrilRange);
        } catch (Exception e) {
            logger.error("Could not register mithril banner protection. LOTR banner behavior was left unchanged.", e);
        }
    }

    private void prepareBannerRangeAccess() {
        try {
            customRangeField = LOTREntityBanner.class.getDeclaredField("customRange");
            customRangeField.setAccessible(true);
        } catch (Exception e) {
            logger.error(
                    "Could not access LOTR banner custom range data. Server protection will still work, but F3 range syncing is disabled.",
                    e);
        }
    }

    private void syncLoadedBannerRanges(World world) {
        // Iterated directly, which holds only while syncBannerRange adds or removes no entities.
        List loadedEntities = world.field_72996_f;
        for (Object object : loadedEntities) {
            if (object instanceof LOTREntityBanner) {
                syncBannerRange((LOTREntityBanner) object);
            }
        }
    }

    // Mirrors the mithril range into the banner's custom range so it shows up client-side,
    // and clears it again once the banner no longer stands on mithril.
    private void syncBannerRange(LOTREntityBanner banner) {
        try {
            NBTTagCompound entityData = banner.getEntityData();
            boolean managedByThisMod = entityData.func_74767_n(MANAGED_RANGE_TAG);
            boolean standingOnMithril = isStandingOnMithrilBlock(banner);
            int currentCustomRange = customRangeField.getInt(banner);

            if (standingOnMithril) {
                // Takes over a banner only when it has no structure protection and its range is 0
                // or already marked; a range of 32 set elsewhere on mithril stays 32 and is never
                // marked.
                if (!banner.isStructureProtection() && (managedByThisMod || currentCustomRange == 0)) {
                    entityData.func_74757_a(MANAGED_RANGE_TAG, true);
                    // Skips the setter when nothing changed, since this runs every tick.
                    if (currentCustomRange != mithrilRange) {
                        banner.setCustomRange(mithrilRange);
                    }
                }
            } else if (managedByThisMod) {
                // Clearing the marker and resetting to 0 means a banner later put back on mithril
                // meets the range-0 test and is adopted again.
                entityData.func_82580_o(MANAGED_RANGE_TAG);
                if (currentCustomRange != 0) {
                    banner.setCustomRange(0);
                }
            }
        } catch (Exception e) {
            logger.error("Could not sync a mithril banner protection range for F3 display.", e);
        }
    }

    private boolean isStandingOnMithrilBlock(LOTREntityBanner banner) {
        int x = MathHelper.func_76128_c(banner.field_70165_t);
        // One block below the floored value: 70.0 gives 69, while 69.5 gives 68.
        int y = MathHelper.func_76128_c(banner.field_70121_D.field_72338_b) - 1;
        int z = MathHelper.func_76128_c(banner.field_70161_v);
        World world = banner.field_70170_p;

        return world.func_147439_a(x, y, z) == LOTRMod.blockOreStorage
                && world.func_72805_g(x, y, z) == LOTR_MITHRIL_BLOCK_META;
    }
}
