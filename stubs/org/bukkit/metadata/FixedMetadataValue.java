// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.java.*;

public class FixedMetadataValue {

	final Object value;

	/**
	 * The owner is ignored here; Bukkit keeps it.
	 */
	public FixedMetadataValue(JavaPlugin owner, Object value) {
		this.value = value;
	}
}
