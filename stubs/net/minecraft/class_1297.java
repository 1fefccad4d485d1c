/** Stand-in for Minecraft's Entity: position and velocity. */
package net.minecraft;

/**
 * Unlike the game's Entity, this one is built with no entity type or world.
 */
public class class_1297
{
	public boolean field_6037;
	private class_243 pos = new class_243(0, 0, 0);
	private class_243 velocity = pos;

	public class_243 method_19538()
	{
		return pos;
	}

	public class_243 method_18798()
	{
		return velocity;
	}

	public void method_18800(double x, double y, double z)
	{
		velocity = new class_243(x, y, z);
	}

	public class_2338 method_24515()
	{
		return new class_2338((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z()));
	}

	public void method_20620(double x, double y, double z)
	{
		pos = new class_243(x, y, z);
	}
}
