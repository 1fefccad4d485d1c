/** Stand-in for Minecraft's PlayerEntity. */
package net.minecraft;

public class class_1657 extends class_1297
{
	/**
	 * The game keeps sneaking on Entity, not only on players.
	 */
	private boolean sneaking;

	public boolean method_5715()
	{
		return sneaking;
	}

	public void method_5660(boolean sneaking)
	{
		this.sneaking = sneaking;
	}
}
