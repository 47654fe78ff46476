// Stand-in for FML's pre-initialization event.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final Logger modLog;
    private final File configFile;

    public FMLPreInitializationEvent(String modId, File configFolder) {
        modLog = LogManager.getLogger(modId);
        configFile = new File(configFolder, modId + ".cfg");
    }

    public Logger getModLog() {
        return modLog;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
