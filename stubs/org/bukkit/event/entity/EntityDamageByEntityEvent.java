// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * Unlike Bukkit's event, holds no damage, cause or cancel state.
 */
public class EntityDamageByEntityEvent {

	final Entity damager, entity;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}
}
