package valtebex.transport_ducts;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Adds launch speed to what leaves a duct end piece beside it; the duct code counts it by identity.
 */
public class AcceleratorBlock extends class_2248
{
	/**
	 * Only passes its settings on; it overrides none of class_2248's defaults.
	 */
	public AcceleratorBlock(class_4970.class_2251 settings)
	{
		super(settings);
	}
}
