/** Stand-in for Fabric API's FabricBlockSettings, whose settings the stand-in game does not use. */
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_2498;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251
{
	public static FabricBlockSettings create()
	{
		return new FabricBlockSettings();
	}

	public FabricBlockSettings sounds(class_2498 group)
	{
		// Ignores its argument, unlike Fabric's, which stores the setting.
		return this;
	}

	public FabricBlockSettings strength(float strength)
	{
		return this;
	}

	public FabricBlockSettings luminance(int luminance)
	{
		return this;
	}
}
