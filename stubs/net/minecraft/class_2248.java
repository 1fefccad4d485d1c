/** Stand-in for Minecraft's Block, with the game's defaults. */
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970
{
	private class_2680 defaultState;

	public class_2248(class_4970.class_2251 settings)
	{
		super(settings);
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
		method_9515(builder);
		Map<class_2769<?>, Comparable<?>> values = new HashMap<>();
		for (class_2769<?> property : builder.properties)
		{
			values.put(property, property.values.get(0));
		}
		defaultState = new class_2680(this, values);
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
	{
	}

	public final class_2680 method_9564()
	{
		return defaultState;
	}

	protected final void method_9590(class_2680 state)
	{
		defaultState = state;
	}

	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos)
	{
		return state;
	}

	public void method_9591(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity)
	{
	}

	public void method_9568(class_1799 stack, class_1922 world, List<class_2561> tooltip, class_1836 options)
	{
	}

	public class_2464 method_9604(class_2680 state)
	{
		return class_2464.field_11458;
	}

	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
	{
		return class_1269.field_5811;
	}
}
