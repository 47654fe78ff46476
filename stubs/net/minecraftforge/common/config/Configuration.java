// Stand-in for Forge's Configuration: category.name=value lines in one file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class Configuration {
    private final File file;
    private final Properties values = new Properties();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                values.load(reader);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The comment argument is ignored here, while Forge's Configuration writes it into the file
     * above the setting.
     */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        String key = category + "." + name;
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(values.getProperty(key))));
        } catch (NumberFormatException e) {
            values.setProperty(key, String.valueOf(defaultValue));
            changed = true;
            return defaultValue;
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            values.store(writer, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
