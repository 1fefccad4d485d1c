/*
 * Defines duct blocks whose SEGMENT value is recomputed from same-block neighbours on each
 * neighbour update, plus a random walk that moves an entity from one end piece to another end
 * piece along the duct. A walk starts when a player uses an end piece (method_9534). For the gold
 * duct only, it also starts when method_9591 fires while world.method_49803 holds at that
 * position. At the exit, CountAdjacentAccelerators decides whether the entity is launched and how
 * fast. init must run once at startup to register the four blocks and their items.
 */
package valtebex.transport_ducts;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class TransportDuctBlock extends class_2248 
{
	public static final String id = "transport_duct";
	
	// 0 = along Z, 1 = along X, 2 = vertical, 3 = junction or isolated, 4 = end piece
	public static class_2758 SEGMENT = class_2758.method_11867("seg", 0, 4);

	/**
	 * The three duct instances share this class, but getSegmentState and teleportAttempt only
	 * connect a block to neighbours of the very same instance, so plain, copper and gold ducts
	 * laid side by side form separate ducts.
	 */
	public static final TransportDuctBlock BLOCK = new TransportDuctBlock(FabricBlockSettings.create().sounds(class_2498.field_27204).strength(0.25f));
	public static final TransportDuctBlock COPPER_BLOCK = new TransportDuctBlock(FabricBlockSettings.create().sounds(class_2498.field_27204).strength(0.25f));
	public static final TransportDuctBlock GOLD_BLOCK = new TransportDuctBlock(FabricBlockSettings.create().sounds(class_2498.field_27204).strength(0.25f).luminance(4));
	public static final AcceleratorBlock ACCELERATOR_BLOCK = new AcceleratorBlock(FabricBlockSettings.create().sounds(class_2498.field_27204).strength(0.25f));

	public static final class_1747 BLOCK_ITEM = new class_1747(BLOCK, new FabricItemSettings());
	public static final class_1747 COPPER_BLOCK_ITEM = new class_1747(COPPER_BLOCK, new FabricItemSettings());
	public static final class_1747 GOLD_BLOCK_ITEM = new class_1747(GOLD_BLOCK, new FabricItemSettings());
	public static final class_1747 ACCELERATOR_BLOCK_ITEM = new class_1747(ACCELERATOR_BLOCK, new FabricItemSettings());
	
	/**
	 * Registers each block and then its item under the same path in the MOD_ID namespace; each
	 * item was built from its block when the class loaded, so the pairs match.
	 */
	public static void init()
	{
		class_2378.method_10230(class_7923.field_41175, new class_2960(TransportDucts.MOD_ID, id), BLOCK);
		TransportDucts.register_block_item(id, BLOCK_ITEM);
		
		class_2378.method_10230(class_7923.field_41175, new class_2960(TransportDucts.MOD_ID, "copper_duct"), COPPER_BLOCK);
		TransportDucts.register_block_item("copper_duct", COPPER_BLOCK_ITEM);
		
		class_2378.method_10230(class_7923.field_41175, new class_2960(TransportDucts.MOD_ID, "gold_duct"), GOLD_BLOCK);
		TransportDucts.register_block_item("gold_duct", GOLD_BLOCK_ITEM);

		class_2378.method_10230(class_7923.field_41175, new class_2960(TransportDucts.MOD_ID, "accelerator"), ACCELERATOR_BLOCK);
		TransportDucts.register_block_item("accelerator", ACCELERATOR_BLOCK_ITEM);
	}

	public TransportDuctBlock(class_4970.class_2251 settings) 
	{
		super(settings);
		
		// New states start at 3 (junction or isolated); the value only changes when method_9559
		// recomputes it after a neighbour changes.
		this.method_9590(this.method_9564().method_11657(SEGMENT, 3));
	}
	
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> stateManager) 
    {
        // SEGMENT is the only property this block adds, so its states differ only in the 0 to 4
        // value.
        stateManager.method_11667(new class_2769[]{SEGMENT});
    }
	
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) 
    {
        // Ignores which side changed and re-reads all six neighbours, so one update settles the
        // whole shape of this block.
        return getSegmentState(world, pos, state);
    }
    
    public class_2680 getSegmentState(class_1936 world, class_2338 pos, class_2680 state) 
    {
    	class_2248 b = state.method_26204();
    	
    	// A neighbour counts only if it is the same block as this state's, not merely any duct.
    	boolean east = world.method_8320(pos.method_10069(1, 0, 0)).method_26204() == b;
    	boolean west = world.method_8320(pos.method_10069(-1, 0, 0)).method_26204() == b;
    	
    	boolean south = world.method_8320(pos.method_10069(0, 0, 1)).method_26204() == b;
    	boolean north = world.method_8320(pos.method_10069(0, 0, -1)).method_26204() == b;
    	
    	boolean up = world.method_8320(pos.method_10069(0, 1, 0)).method_26204() == b;
    	boolean down = world.method_8320(pos.method_10069(0, -1, 0)).method_26204() == b;
    	
    	int nbr = 0;
    	if (east) nbr++;
    	if (west) nbr++;
    	if (south) nbr++;
    	if (north) nbr++;
    	if (up) nbr++;
    	if (down) nbr++;
   
    	// Three or more neighbours, or none, give 3; exactly one gives an end piece (4). Two give
    	// a straight piece only when they are opposite: east and west give 1, while east and up
    	// form a corner and fall back to 3.
    	if (nbr > 2 || nbr == 0)
    	{
    		return this.method_9564().method_11657(SEGMENT, 3);
    	}
    	else if (nbr == 1)
    	{
    		return this.method_9564().method_11657(SEGMENT, 4);
    	}
    	else if (nbr == 2)
    	{
    		if (west && east) return this.method_9564().method_11657(SEGMENT, 1);
    		else if (south && north) return this.method_9564().method_11657(SEGMENT, 0);
    		else if (up && down) return this.method_9564().method_11657(SEGMENT, 2);
    		else return this.method_9564().method_11657(SEGMENT, 3);
    	}
    	
    	return this.method_9564().method_11657(SEGMENT, 3);
    }


	@Override
	public void method_9591(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) 
	{
		super.method_9591(state, world, pos, entity);
		
		// Only the gold duct reacts to entities here; the other ducts keep the parent behaviour
		// alone.
		if (state.method_26204() == GOLD_BLOCK)
		{
			// Nothing happens unless world.method_49803 holds at this position, and a player for
			// whom method_5715 is true is left in place.
			if (!world.method_49803(pos)) return;
			if (entity instanceof class_1657 p && p.method_5715()) return;
			
			teleportAttempt(state, world, pos, null, null, null, entity);
		}
	}	
	
	@Override
	public class_2464 method_9604(class_2680 state) 
	{
		return class_2464.field_11458;
	}
	
	// the six axis neighbours as x, y, z triples
	static int[] NBR = 
		{
			1, 0, 0,
			-1, 0, 0,
			
			0, 0, 1,
			0, 0, -1,
			
			0, 1, 0,
			0, -1, 0
		};
	
	// walks the duct randomly from this end piece until another end piece is found,
	// then moves the entity to a free block next to it
    void teleportAttempt(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, class_1297 entity) 
    {
		// Only an end piece can start a walk; a middle piece returns at once.
		if (state.method_11654(SEGMENT) != 4) return;
		
		Random rnd = new Random();
		
		// checked holds every duct block seen so far, including neighbours that were not chosen,
		// so the walk never steps back or into a branch it has passed.
		HashSet<class_2338> checked = new HashSet<>();
		checked.add(pos);
		
		class_2338 cur = pos;
	    class_2248 duct = state.method_26204();
		// At most 255 steps; a longer duct ends the walk with the entity unmoved.
		for(int i = 0; i < 255; i++)
		{
			LinkedList<class_2338> avail = new LinkedList<>();
			for(int n = 0; n < NBR.length; n+=3)
		    {
		        class_2338 np = cur.method_10069(NBR[n], NBR[n + 1], NBR[n + 2]);
		        if (checked.contains(np)) continue;
		        class_2680 st = world.method_8320(np);
		        if (st.method_26204() == duct)
		        {
			        // An end piece found here is the exit if it has a free neighbour; otherwise it
			        // is queued like any other duct block below.
			        if (st.method_11654(SEGMENT) == 4)
			        {
		                // Free spots are tried in NBR order (east, west, south, north, up, down);
		                // the first one for which method_22347 holds is the destination.
		                for(int en = 0; en < NBR.length; en+=3)
		                {
		                    class_2338 ne = np.method_10069(NBR[en], NBR[en + 1], NBR[en + 2]);
		                    if (world.method_22347(ne))
		                    {
		                        class_243 v = entity.method_18798();
		                        // Keeps the horizontal velocity but zeroes the vertical part
		                        // before the move.
		                        entity.method_18800(v.method_10216(), 0, v.method_10215());
		                        world.method_8396(null, entity.method_24515(), class_3417.field_14890, class_3419.field_15245, 1.0f, 1.0f);
		                        world.method_8396(null, ne, class_3417.field_14890, class_3419.field_15245, 1.0f, 1.0f);

		                        // Centres the entity on the free block in x and z, at the block's
		                        // lower y.
		                        entity.method_20620(ne.method_10263() + 0.5, ne.method_10264(), ne.method_10260() + 0.5);
		                        
		                        // Accelerators are counted around the exit end piece, not around
		                        // the free block the entity lands in.
		                        int acc_count = CountAdjacentAccelerators(world, np);
		                        if (acc_count > 0)
		                        {
			                        float vel_per_accelerator = 0.1f;
			                        // Launch speed scales with the number of accelerators touching
			                        // the exit end piece, not with the walk length. Example: 2
			                        // accelerators and an east exit give x velocity 1 * 0.1 * 4 *
			                        // 2 = 0.8, y 0.
		                        	// Horizontal parts get four times the vertical factor; only
		                        	// the axis of the chosen free block gets speed.
		                        	entity.method_18800(NBR[en] * vel_per_accelerator * 4 * acc_count, NBR[en + 1] * vel_per_accelerator * acc_count, NBR[en + 2] * vel_per_accelerator * 4 * acc_count);
				                    entity.field_6037 = true;
		                        }
		                        
		                        return;
		                    }
		                }
			        }
			        
		            avail.add(np);
		            checked.add(np);
		        }
		    }
			
		    // Dead end: no unseen same-block neighbour, so the walk stops without moving the
		    // entity.
		    if (avail.isEmpty()) return;
		    
		    // Picks uniformly among the new neighbours; at a junction with two unseen branches,
		    // each has a one in two chance.
		    cur = avail.get(rnd.nextInt(avail.size()));
		}
	}
    
    /**
     * Counts accelerator blocks in the 3 by 3 by 3 cube around cur, diagonals included, so the
     * result runs from 0 to 26.
     */
    int CountAdjacentAccelerators(class_1937 world, class_2338 cur)
    {
    	int count = 0;
    	
    	for(int dx = -1; dx < 2; dx++)
    	{
    		for(int dy = -1; dy < 2; dy++)
        	{
    			for(int dz = -1; dz < 2; dz++)
            	{
    				if (dx == 0 && dy == 0 && dz == 0) continue;
    				
	    			class_2338 np = cur.method_10069(dx, dy, dz);
	    			class_2248 b = world.method_8320(np).method_26204();
	    			if (b == ACCELERATOR_BLOCK)
	    			{
	    				count++;
	    			}
            	}
        	}
    	}
    	
    	return count;
    }
    
	@Override
	public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) 
	{
		// Adds the redstone hint only for the gold duct's item, before the parent adds its own
		// lines.
		if (stack.method_7909() instanceof class_1747 bi)
		{
			if (bi.method_7711() == GOLD_BLOCK)
			{
				tooltip.add(class_2561.method_43470("\u00a7bActivate with redstone to send mobs and items."));
			}
		}
		super.method_9568(stack, world, tooltip, options);
	}
    
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) 
    {
    	// The walk runs only when world.field_9236 is false, and the using player is the entity
    	// moved; both branches report field_5812.
    	if (!world.field_9236)
    	{
    		teleportAttempt(state, world, pos, player, hand, hit, player);
            return class_1269.field_5812;
    	}
    	else
    	{
    		return class_1269.field_5812;
    	}
    }
}
