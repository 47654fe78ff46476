/*
 * Checks end to end that a mithril protection range read from the config file reaches the LOTR
 * protection table and the banners. The config file is written to a temporary folder before the
 * mod loads. World ticks are then expected to set the range of a banner standing on ore storage
 * with metadata 4. Banners with their own range or with structure protection should be left as
 * they are, and the range should go back to 0 once the block under the banner changes.
 */
package com.telvolia.mithrilbannerprotection;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import lotr.common.LOTRBannerProtection;
import lotr.common.LOTRMod;
import lotr.common.entity.item.LOTREntityBanner;

import net.minecraft.world.World;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Test;

public class MithrilBannerProtectionTest {
    @Test
    public void mithrilRangeFromConfigReachesLotrAndBanners() throws Exception {
        File configFolder = Files.createTempDirectory("config").toFile();
        Files.write(new File(configFolder, "mithrilbannerprotection.cfg").toPath(), "banner.mithrilProtectionRange=0".getBytes());
        ExampleServer.loadMod(configFolder);
        // The configured 0 is expected to come out as 1 in the table entry for ore storage with
        // metadata 4.
        assertEquals(1, (int) LOTRBannerProtection.protectionBlocks.get(Pair.of(LOTRMod.blockOreStorage, 4)));

        World world = new World();
        LOTREntityBanner onMithril = ExampleServer.placeBanner(world, 0);
        // Each banner gets its own x, so each one stands on its own metadata-4 block placed by
        // placeBanner.
        LOTREntityBanner ownRange = ExampleServer.placeBanner(world, 1);
        ownRange.customRange = 10;
        LOTREntityBanner structure = ExampleServer.placeBanner(world, 2);
        structure.structureProtection = true;
        ExampleServer.tick(world);
        assertEquals(1, onMithril.customRange);
        assertEquals(10, ownRange.customRange);
        assertEquals(0, structure.customRange);

        // Metadata 3 under the first banner is expected to drop its range back to 0 on the next
        // tick.
        world.setBlock(0, 63, 0, LOTRMod.blockOreStorage, 3);
        ExampleServer.tick(world);
        assertEquals(0, onMithril.customRange);

        // With field_72995_K set, putting metadata 4 back is expected not to restore the range.
        world.field_72995_K = true;
        world.setBlock(0, 63, 0, LOTRMod.blockOreStorage, 4);
        ExampleServer.tick(world);
        assertEquals(0, onMithril.customRange);
    }
}
