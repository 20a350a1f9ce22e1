// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * Reads without checks; Bukkit's constructor rejects a plugin.yml lacking name, main or
	 * version with InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	/** Whether the commands of plugin.yml name this label, or list it among their aliases. */
	@SuppressWarnings("unchecked")
	public boolean hasCommand(String label) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			List<?> aliases = command.getValue() == null ? List.of() : (List<?>) command.getValue().getOrDefault("aliases", List.of());
			if (command.getKey().equalsIgnoreCase(label) || aliases.stream().anyMatch(alias -> label.equalsIgnoreCase(alias.toString()))) {
				return true;
			}
		}
		return false;
	}
}
