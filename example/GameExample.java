/*
 * Runs one scripted session from a single main method. It reads the "main" and "client" entrypoint
 * class names from fabric.mod.json and creates and runs each initializer in that order. Only
 * afterwards does it read the block and item registries and fire the functional tab's event, so
 * the printout shows whatever the initializers added. It then builds one world and works in two
 * spots: a duct line at z 0 that the player uses, and a powered gold line at z 10 that a mob
 * touches. It ends by printing the tooltip of two items.
 */
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import valtebex.transport_ducts.TransportDuctBlock;

/**
 * Does the game's part over the stand-ins in stubs/: loads the mod through fabric.mod.json, then
 * places, powers, uses and touches its blocks and prints what the mod's code made of it.
 */
public class GameExample
{
	public static void main(String[] args) throws Exception
	{
		// Reads the entrypoints object from fabric.mod.json on the classpath; if the resource is
		// missing, getResourceAsStream returns null and the InputStreamReader constructor throws.
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(GameExample.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
		// Each entry is a class name; the class needs an accessible no-argument constructor and
		// must implement ModInitializer, or the reflection call or the cast throws.
		for (JsonElement e : entrypoints.getAsJsonArray("main"))
		{
			((ModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		}
		// Client entrypoints run only after every main one has finished.
		for (JsonElement e : entrypoints.getAsJsonArray("client"))
		{
			((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
		// Ids print in registration order, because the registry keeps its entries in a
		// LinkedHashMap.
		System.out.println("blocks: " + class_7923.field_41175.method_10235());
		System.out.println("items: " + class_7923.field_41178.method_10235());
		FabricItemGroupEntries tab = new FabricItemGroupEntries();
		// Fires the tab's event by hand: each listener appends to the same entries object, in the
		// order it registered.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).listeners.forEach(l -> l.modifyEntries(tab));
		System.out.println("functional tab: " + tab.items.stream().map(class_7923.field_41178::method_10221).toList());

		class_1937 world = new class_1937();
		// Pieces 0 and 3 are placed after their neighbour, so the printed shapes depend on each
		// placement updating the pieces beside it.
		for (int x : new int[]{1, 2, 0, 3})
		{
			world.method_8652(new class_2338(x, 64, 0), TransportDuctBlock.BLOCK.method_9564(), 3);
		}
		for (int x = 0; x < 4; x++)
		{
			System.out.println("duct at x " + x + ": seg " + world.method_8320(new class_2338(x, 64, 0)).method_11654(TransportDuctBlock.SEGMENT));
		}

		class_1657 player = new class_1657();
		// Stands the player on top of the x 0 end: the block is at y 64, so the feet are at 65.
		player.method_20620(0.5, 65, 0.5);
		class_2338 near = new class_2338(0, 64, 0);
		// Hand and hit are passed as null, as the tests also do.
		TransportDuctBlock.BLOCK.method_9534(world.method_8320(near), world, near, player, null, null);
		// Each move records two sound entries, one at the old block and one at the new block, as
		// usingAnEndMovesThePlayerBesideTheFarEnd checks.
		System.out.println("player now at " + player.method_19538() + ", sounds " + world.sounds);

		for (int x = 0; x < 3; x++)
		{
			world.method_8652(new class_2338(x, 64, 10), TransportDuctBlock.GOLD_BLOCK.method_9564(), 3);
		}
		// Accelerators go on the north and south sides of the far gold piece at x 2, beside its
		// exit.
		world.method_8652(new class_2338(2, 64, 9), TransportDuctBlock.ACCELERATOR_BLOCK.method_9564(), 3);
		world.method_8652(new class_2338(2, 64, 11), TransportDuctBlock.ACCELERATOR_BLOCK.method_9564(), 3);
		class_2338 gold = new class_2338(0, 64, 10);
		// Only the x 0 end is powered; according to the tests, an unpowered gold line sends
		// nothing.
		world.powered.add(gold);
		class_1297 mob = new class_1297();
		mob.method_20620(0.5, 65, 10.5);
		TransportDuctBlock.GOLD_BLOCK.method_9591(world.method_8320(gold), world, gold, mob);
		System.out.println("mob now at " + mob.method_19538() + ", velocity " + mob.method_18798());

		// Gold comes first and the plain duct second; only the gold item adds a line, so the
		// second list prints empty.
		for (class_1747 item : new class_1747[]{TransportDuctBlock.GOLD_BLOCK_ITEM, TransportDuctBlock.BLOCK_ITEM})
		{
			List<class_2561> tooltip = new ArrayList<>();
			item.method_7711().method_9568(new class_1799(item), world, tooltip, null);
			System.out.println("tooltip of " + class_7923.field_41178.method_10221(item) + ": " + tooltip.stream().map(class_2561::string).toList());
		}
	}
}
