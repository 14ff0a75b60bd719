// Stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	/**
	 * Extra client Player, absent from Minecraft's ServerPlayer.
	 */
	public final Player client = new Player(level());
	public final ServerPlayer connection = this;

	public ServerPlayer(Level level) {
		super(level);
	}

	public void teleport(double x, double y, double z, float yRot, float xRot) {
		teleportTo(x, y, z);
		setRot(yRot, xRot);
	}
}
