/** Stand-in for Fabric API's ItemGroupEvents: for each tab, its listeners in the order registered. */
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class ItemGroupEvents
{
	private static final Map<class_2960, Event<ModifyEntries>> EVENTS = new HashMap<>();

	public static Event<ModifyEntries> modifyEntriesEvent(class_2960 tab)
	{
		return EVENTS.computeIfAbsent(tab, t -> new Event<>());
	}

	public static class Event<T>
	{
		/**
		 * The game's Event hides its listeners behind invoker(); here callers loop this list
		 * directly.
		 */
		public final List<T> listeners = new ArrayList<>();

		public void register(T listener)
		{
			listeners.add(listener);
		}
	}

	public interface ModifyEntries
	{
		void modifyEntries(FabricItemGroupEntries entries);
	}
}
