// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit's event, cannot be cancelled or change its item.
 */
public class PlayerItemConsumeEvent {

	final Player player;
	final ItemStack item;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItem() {
		return item;
	}
}
