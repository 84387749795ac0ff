/*
 * Handles the cbr command for players giving exactly one argument: spawn queues a queen at the
 * sender, reload rereads config.yml into ChestBurster.config, and test writes a queen spawn delay
 * of 10 to disk.
 */
package prilalio.net.chestburster;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CE_cbr implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (!(sender instanceof Player)) {

			sender.sendMessage("This can only be used by players.");
			return true;

		}

		if (args.length == 1) {

			Player p = (Player) sender;

			if (args[0].equalsIgnoreCase("spawn")) {

				p.sendMessage(ChatColor.GOLD + "Queen Spider has been summoned!");
				ChestBurster.spawnQueen(p.getLocation());
				return true;

			}

			else if (args[0].equalsIgnoreCase("reload")) {

				p.sendMessage(ChatColor.GOLD + "ChestBurster has been reloaded!");
				ChestBurster.config = ChestBurster.config();
				return true;

			}

			else if (args[0].equalsIgnoreCase("test")) {

				ChestBurster.config.set("queen spawn delay", 10);

				try {
					ChestBurster.config.save(new File("plugins/ChestBurster/config.yml"));
				} catch (IOException e) {
					e.printStackTrace();
				}

				return true;

			}

		}

		// Any other argument count or word ends here, and returning false makes Bukkit show the
		// command's usage.
		return false;
	}

}
