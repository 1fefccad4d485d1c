/*
 * Mod entry point: registers the four blocks and their items through TransportDuctBlock.init, then
 * adds the four items to item group field_40197 through a Fabric event callback.
 */
package valtebex.transport_ducts;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransportDucts implements ModInitializer 
{
	public static final String MOD_ID = "transport_ducts";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	@Override
	public void onInitialize()
	{	
		TransportDuctBlock.init();
		
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content -> 
		{
			content.method_45421(TransportDuctBlock.BLOCK_ITEM);
			content.method_45421(TransportDuctBlock.COPPER_BLOCK_ITEM);
			content.method_45421(TransportDuctBlock.GOLD_BLOCK_ITEM);
			content.method_45421(TransportDuctBlock.ACCELERATOR_BLOCK_ITEM);
		});
	}	

	/**
	 * Puts the item in the item registry under MOD_ID and the given path, matching the path its
	 * block uses.
	 */
	public static void register_block_item(String id, class_1747 bi) 
	{
		class_2378.method_10230(class_7923.field_41178, new class_2960(TransportDucts.MOD_ID, id), bi);
	}
}
