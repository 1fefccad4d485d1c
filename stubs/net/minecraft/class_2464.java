/** Stand-in for Minecraft's BlockRenderType: MODEL. */
package net.minecraft;

public enum class_2464
{
	field_11458
}
