/** Stand-in for Minecraft's BlockState: a block and its property values. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values)
{
	public class_2248 method_26204()
	{
		return block;
	}

	public <T extends Comparable<T>> T method_11654(class_2769<T> property)
	{
		// A property the block lacks gives null here; the game's get throws.
		return (T) values.get(property);
	}

	public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value)
	{
		Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return new class_2680(block, changed);
	}
}
