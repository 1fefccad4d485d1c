/*
 * Tests the mod's registration, tab entries, duct shapes, using a duct end and touching a gold
 * end. @BeforeAll runs the initializer once, so every test shares the static registries and tab
 * listeners. Each test otherwise builds a fresh world with place or poweredGold and reads results
 * back through seg, use and touch. Positions are checked as exact block-centre vectors, and
 * velocities are checked within 1e-6.
 */
package valtebex.transport_ducts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

class TransportDuctsTest
{
	/**
	 * Position of an entity that was never moved, because a new entity starts at 0, 0, 0.
	 */
	static final class_243 ORIGIN = new class_243(0, 0, 0);
	static final class_2338 START = new class_2338(0, 0, 0);
	/**
	 * Three x, y, z triples that form a straight line along x from the origin, with the far end at
	 * 2, 0, 0.
	 */
	static final int[] LINE = {0, 0, 0, 1, 0, 0, 2, 0, 0};

	@BeforeAll
	static void start()
	{
		// Runs once for the whole class; running it again would register the tab listeners a
		// second time and double the tab's items.
		new TransportDucts().onInitialize();
	}

	// sets each x, y, z triple to the block, as the game does
	static class_1937 place(class_1937 world, class_2248 block, int... xyz)
	{
		// Steps by three, so xyz must hold whole triples; one or two extra values throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < xyz.length; i += 3)
		{
			// Each placement also updates the neighbouring pieces, so earlier pieces change shape
			// as later ones arrive.
			world.method_8652(new class_2338(xyz[i], xyz[i + 1], xyz[i + 2]), block.method_9564(), 3);
		}
		// Returning the world lets one call wrap another, as in place(poweredGold(LINE), ...).
		return world;
	}

	static class_1937 poweredGold(int... xyz)
	{
		class_1937 world = place(new class_1937(), TransportDuctBlock.GOLD_BLOCK, xyz);
		// Powers only the piece at START, so in LINE just the x 0 end is powered.
		world.powered.add(START);
		return world;
	}

	static int seg(class_1937 world, int x, int y, int z)
	{
		return world.method_8320(new class_2338(x, y, z)).method_11654(TransportDuctBlock.SEGMENT);
	}

	static class_1269 use(class_1937 world, class_1657 player, int x)
	{
		class_2338 pos = new class_2338(x, 0, 0);
		// Always uses the piece at y 0, z 0, with a null hand and hit.
		return TransportDuctBlock.BLOCK.method_9534(world.method_8320(pos), world, pos, player, null, null);
	}

	// the entity touches the duct at the origin
	static class_243 touch(class_1937 world, class_1297 entity)
	{
		// Calls the handler of whichever block is at START, so a plain duct there runs the plain
		// block's handler rather than the gold one.
		world.method_8320(START).method_26204().method_9591(world.method_8320(START), world, START, entity);
		return entity.method_19538();
	}

	@Test
	void registersEachBlockAndItsItem()
	{
		// The two lists pair by index: each id must give the same block instance, and the item
		// under that id must be a block item of that block.
		List<class_2248> blocks = List.of(TransportDuctBlock.BLOCK, TransportDuctBlock.COPPER_BLOCK, TransportDuctBlock.GOLD_BLOCK, TransportDuctBlock.ACCELERATOR_BLOCK);
		List<String> ids = List.of("transport_duct", "copper_duct", "gold_duct", "accelerator");
		for (int i = 0; i < 4; i++)
		{
			class_2960 id = new class_2960("transport_ducts", ids.get(i));
			assertSame(blocks.get(i), class_7923.field_41175.method_10223(id));
			assertSame(blocks.get(i), ((class_1747) class_7923.field_41178.method_10223(id)).method_7711());
		}
	}

	@Test
	void addsTheFourItemsToTheFunctionalTab()
	{
		FabricItemGroupEntries tab = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).listeners.forEach(l -> l.modifyEntries(tab));
		// The list must match exactly, order included.
		assertEquals(List.of(TransportDuctBlock.BLOCK_ITEM, TransportDuctBlock.COPPER_BLOCK_ITEM, TransportDuctBlock.GOLD_BLOCK_ITEM, TransportDuctBlock.ACCELERATOR_BLOCK_ITEM), tab.items);
	}

	@Test
	void shapesFromNeighboursOfTheSameBlock()
	{
		// along X, along Z, vertical, a junction, a bend, and a plain duct beside a copper one
		class_1937 world = place(new class_1937(), TransportDuctBlock.BLOCK, 0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 0, 10, 0, 0, 11, 0, 0, 12, 10, 0, 0, 10, 1, 0, 10, 2, 0, 20, 0, 0, 21, 0, 0, 22, 0, 0, 21, 0, 1, 30, 0, 0, 31, 0, 0, 31, 0, 1, 40, 0, 0);
		place(world, TransportDuctBlock.COPPER_BLOCK, 41, 0, 0);
		// Expected values: 4 for both ends of the x line and 1 for its middle; 0 for the middle of
		// the z line; 2 for the middle of the vertical line; 3 for the junction at 21, the bend at
		// 31 and the piece at 40. The piece at 40 gets 3 because its copper neighbour is another
		// block.
		assertEquals(List.of(4, 1, 4, 0, 2, 3, 3, 3), List.of(seg(world, 0, 0, 0), seg(world, 1, 0, 0), seg(world, 2, 0, 0), seg(world, 0, 0, 11), seg(world, 10, 1, 0), seg(world, 21, 0, 0), seg(world, 31, 0, 0), seg(world, 40, 0, 0)));
	}

	@Test
	void usingAnEndMovesThePlayerBesideTheFarEnd()
	{
		// east of the far end is taken, west is the duct, so the player lands south of it
		class_1937 world = place(new class_1937(), TransportDuctBlock.BLOCK, LINE);
		place(world, TransportDuctBlock.COPPER_BLOCK, 3, 0, 0);
		class_1657 player = new class_1657();
		player.method_20620(0.5, 1, 0.5);
		// A falling velocity shows that the move keeps the horizontal part and zeroes the vertical
		// part: 0.3, -1, 0.2 becomes 0.3, 0, 0.2.
		player.method_18800(0.3, -1, 0.2);
		assertEquals(class_1269.field_5812, use(world, player, 0));
		// Centre of block 2, 0, 1 is x 2 + 0.5, y 0, z 1 + 0.5.
		assertEquals(new class_243(2.5, 0, 1.5), player.method_19538());
		assertEquals(new class_243(0.3, 0, 0.2), player.method_18798());
		// The first sound is at the old block, because feet at y 1 floor to block 0, 1, 0; the
		// second is at the landing block.
		assertEquals(List.of(class_3417.field_14890 + " at " + new class_2338(0, 1, 0), class_3417.field_14890 + " at " + new class_2338(2, 0, 1)), world.sounds);
	}

	@Test
	void usingAMiddlePieceOnTheClientOrWithNoFreeBlockAtTheFarEndMovesNothing()
	{
		class_1937 world = place(new class_1937(), TransportDuctBlock.BLOCK, LINE);
		class_1657 player = new class_1657();
		// x 1 is a middle piece: the result is still SUCCESS even though nothing moves.
		assertEquals(class_1269.field_5812, use(world, player, 1));
		// With the client flag set, using the end still gives SUCCESS.
		world.field_9236 = true;
		assertEquals(class_1269.field_5812, use(world, player, 0));
		world.field_9236 = false;
		// Fills east, south, north, above and below the far end; west is the duct itself, so no
		// side is free.
		place(world, TransportDuctBlock.COPPER_BLOCK, 3, 0, 0, 2, 0, 1, 2, 0, -1, 2, 1, 0, 2, -1, 0);
		use(world, player, 0);
		// None of the three uses moved the player or recorded a sound.
		assertEquals(ORIGIN, player.method_19538());
		assertEquals(List.of(), world.sounds);
	}

	@Test
	void aPoweredGoldEndSendsWhatTouchesIt()
	{
		// The mob ends at the centre of the block just past the far end: 3 + 0.5, 0, 0 + 0.5.
		assertEquals(new class_243(3.5, 0, 0.5), touch(poweredGold(LINE), new class_1297()));
	}

	@Test
	void noPowerASneakingPlayerOrAPlainDuctSendsNothing()
	{
		// Each of the three cases must leave the entity at the origin: an unpowered gold line, a
		// sneaking player, and a powered plain duct.
		assertEquals(ORIGIN, touch(place(new class_1937(), TransportDuctBlock.GOLD_BLOCK, LINE), new class_1297()));
		class_1657 sneaking = new class_1657();
		sneaking.method_5660(true);
		assertEquals(ORIGIN, touch(poweredGold(LINE), sneaking));
		class_1937 plain = place(new class_1937(), TransportDuctBlock.BLOCK, LINE);
		plain.powered.add(START);
		assertEquals(ORIGIN, touch(plain, new class_1297()));
	}

	@Test
	void acceleratorsAroundTheExitLaunchAlongIt()
	{
		// two accelerators, on an edge and a corner of the east exit: 0.4 each
		class_1937 world = place(poweredGold(LINE), TransportDuctBlock.ACCELERATOR_BLOCK, 1, -1, 0, 3, 1, 1);
		class_1297 mob = new class_1297();
		touch(world, mob);
		// 0.8 is 0.4 from each of the two accelerators, along +x.
		assertEquals(0.8, mob.method_18798().x(), 1e-6);
		assertEquals(0, mob.method_18798().y());
		assertTrue(mob.field_6037);
		// four accelerators close every side of a vertical line's top, so it exits up: 0.1 each
		class_1937 up = place(poweredGold(0, 0, 0, 0, 1, 0, 0, 2, 0), TransportDuctBlock.ACCELERATOR_BLOCK, 1, 2, 0, -1, 2, 0, 0, 2, 1, 0, 2, -1);
		class_1297 rising = new class_1297();
		// The top piece is at 0, 2, 0, so the exit is the block above it, centred at 0.5, 3, 0.5.
		assertEquals(new class_243(0.5, 3, 0.5), touch(up, rising));
		// Four accelerators at 0.1 each give 0.4 upward.
		assertEquals(0.4, rising.method_18798().y(), 1e-6);
	}

	@Test
	void onlyTheGoldItemGainsTheTooltipLine()
	{
		List<class_2561> tooltip = new ArrayList<>();
		// Both calls share one list, so the plain duct's call must add nothing.
		TransportDuctBlock.GOLD_BLOCK.method_9568(new class_1799(TransportDuctBlock.GOLD_BLOCK_ITEM), null, tooltip, null);
		TransportDuctBlock.BLOCK.method_9568(new class_1799(TransportDuctBlock.BLOCK_ITEM), null, tooltip, null);
		assertEquals(List.of(class_2561.method_43470("\u00a7bActivate with redstone to send mobs and items.")), tooltip);
	}
}
