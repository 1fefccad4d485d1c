/** Stand-in for Minecraft's SoundEvents, a sound being its id. */
package net.minecraft;

public class class_3417
{
	public static final String field_14890 = "minecraft:item.chorus_fruit.teleport";
}
