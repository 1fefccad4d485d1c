/** Stand-in for Minecraft's World: block states, powered positions, played sounds. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1937 implements class_1936
{
	private static final class_2680 AIR = new class_2248(new class_4970.class_2251()).method_9564();
	private static final int[] NEIGHBOURS = {1, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, -1, 0, 1, 0, 0, -1, 0};
	private final Map<class_2338, class_2680> states = new HashMap<>();
	public final Set<class_2338> powered = new HashSet<>();
	public final List<String> sounds = new ArrayList<>();
	public boolean field_9236;

	@Override
	public class_2680 method_8320(class_2338 pos)
	{
		return states.getOrDefault(pos, AIR);
	}

	public boolean method_22347(class_2338 pos)
	{
		return method_8320(pos) == AIR;
	}

	public boolean method_49803(class_2338 pos)
	{
		return powered.contains(pos);
	}

	public void method_8396(class_1657 player, class_2338 pos, String sound, class_3419 category, float volume, float pitch)
	{
		sounds.add(sound + " at " + pos);
	}

	// Stores the state, then asks each neighbour for its new state; a changed neighbour updates its own in turn.
	public boolean method_8652(class_2338 pos, class_2680 state, int flags)
	{
		states.put(pos, state);
		for (int i = 0; i < NEIGHBOURS.length; i += 3)
		{
			class_2338 np = pos.method_10069(NEIGHBOURS[i], NEIGHBOURS[i + 1], NEIGHBOURS[i + 2]);
			class_2680 old = method_8320(np);
			if (method_22347(np)) continue;
			// The game passes the side's direction rather than null, and its flags decide whether
			// neighbours update; here the flags are ignored and every non-air neighbour is asked.
			class_2680 updated = old.method_26204().method_9559(old, null, state, this, np, pos);
			if (!updated.equals(old)) method_8652(np, updated, flags);
		}
		return true;
	}
}
