// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    final File file;
    final Map<String, Object> values, defaults;

    public FileConfiguration(File file, InputStream defaults)
    {
        this.file = file;
        try (defaults)
        {
            values = Objects.requireNonNullElseGet(new Yaml().load(file.exists() ? Files.readString(file.toPath()) : ""), LinkedHashMap::new);
            this.defaults = new Yaml().load(defaults);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    Object get(String path)
    {
        // Only top-level keys are found here; Bukkit also resolves dotted paths into nested
        // sections.
        return values.getOrDefault(path, defaults.get(path));
    }

    public String getString(String path)
    {
        return Objects.toString(get(path), null);
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path));
    }

    public FileConfiguration options()
    {
        return this;
    }

    public void copyDefaults(boolean copy)
    {
        if (copy)
        {
            defaults.forEach(values::putIfAbsent);
        }
    }

    public void save()
    {
        file.getParentFile().mkdirs();
        try
        {
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
