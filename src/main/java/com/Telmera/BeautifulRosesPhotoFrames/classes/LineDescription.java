/*
 * Holds fixed tables of divider lines for numbered grid layouts. Each LineDescription records a
 * fractional position varp along one axis, plus two endpoint values, startp and endp, where -1 is
 * common and small non-negative numbers recur. getHLinesForGrid and getVLinesForSimpleGrid are
 * independent static lookups keyed by the same cnt. Each call builds a new ArrayList, fills it
 * from a switch and returns it, or returns null when no case matches. A layout is read from both
 * lists for one cnt, and one of them may be null when the layout has lines in only one direction.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable record with public fields; nothing here checks that varp lies in 0..1 or that endpoint
 * values are in range, so each table entry must be kept well formed by hand.
 */
public class LineDescription
{	
	/**
	 * Stores the arguments unchanged: p0 to startp, p1 to endp and pos to varp. Field initialisers
	 * run before this body, and this is the only constructor, so the -1/-1/0.5 defaults are always
	 * overwritten at construction.
	 */
	public LineDescription(int p0, int p1, float pos)
	{
		this.startp = p0;
		this.endp = p1;
		this.varp = pos;
	}
	
	/**
	 * In the tables, a non-negative startp or endp lines up with a position in the perpendicular
	 * list for the same cnt (see case 56 below), and -1 marks an end with no such index.
	 */
	public int startp = -1;
	public int endp = -1;
	/**
	 * Fraction along the axis; the tables use values from 0.2 to 0.8.
	 */
	public float varp = 0.5f;
	
	/**
	 * Returns the horizontal lines for layout cnt. The covered values are 2 to 6, 8, 10 to 27, 29,
	 * 31, 33 to 54 and 56 to 62. Any other value, including 0, negatives and anything above 62,
	 * yields null, so callers must check for null before iterating. The List is raw, so elements
	 * come back as Object and need a cast to LineDescription.
	 */
	public static List getHLinesForGrid(int cnt)
	{
		// A fresh list and fresh entries per call, so a caller may change the result without
		// affecting later lookups.
		List horilines = new ArrayList();
		// Every case adds its lines and returns at once, so no case falls through into the next.
		switch(cnt)
		{
			case 2:
				// -1 at both ends with no endpoint index, the same entry that cases 5, 6, 11 and
				// others reuse.
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
			case 3:
				// One end is -1 and the other is 0; the vertical list for cnt 3 has a single entry
				// at index 0, (-1,-1,0.5).
				horilines.add(new LineDescription(-1,0,0.5f));
				return horilines;
			case 4:
				horilines.add(new LineDescription(0,-1,0.5f));
				return horilines;
			case 5:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;	
			case 6:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
			case 8:
				// 1/3f divides the int 1 by a float literal, giving about 0.3333, and 2/3f gives
				// about 0.6667; without the f suffix, 1/3 would be integer division and give 0.
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
			case 10:
				// Quarter positions 0.25, 0.5 and 0.75, written as n/4f.
				horilines.add(new LineDescription(-1,-1,1/4f));
				horilines.add(new LineDescription(-1,-1,2/4f));
				horilines.add(new LineDescription(-1,-1,3/4f));
				return horilines;
			case 11:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 12:
				// Both ends are indices (0 and 1); the vertical list for cnt 12 has two entries,
				// at 1/3 and 2/3, so both values fall inside it.
				horilines.add(new LineDescription(0,1,0.5f));
				return horilines;
				
			case 13:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 14:
				horilines.add(new LineDescription(-1,0,0.5f));
				// Two entries share position 0.5 but differ in their ends, -1 to 0 and 1 to -1.
				// Vertical list 14 has index 0 at 1/3 and index 1 at 2/3, so, read as indices, the
				// pair leaves out the stretch between 1/3 and 2/3.
				horilines.add(new LineDescription(1,-1,0.5f));
				return horilines;
				
			case 15:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 16:
				horilines.add(new LineDescription(0,-1,1/3f));
				horilines.add(new LineDescription(0,-1,2/3f));
				return horilines;
				
			case 17:
				horilines.add(new LineDescription(-1,0,1/3f));
				horilines.add(new LineDescription(-1,0,2/3f));
				return horilines;
				
			
			case 18:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 19:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 20:
				horilines.add(new LineDescription(-1,0,0.5f));
				horilines.add(new LineDescription(0,-1,1/3f));
				horilines.add(new LineDescription(0,-1,2/3f));
				return horilines;
				
			case 21:
				horilines.add(new LineDescription(-1,0,1/3f));
				horilines.add(new LineDescription(-1,0,2/3f));
				horilines.add(new LineDescription(0,-1,0.5f));
				return horilines;
				
			case 22:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 23:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 24:
				horilines.add(new LineDescription(0,1,0.5f));
				horilines.add(new LineDescription(1,-1,0.5f));
				return horilines;
				
			case 25:
				horilines.add(new LineDescription(-1,0,0.5f));
				horilines.add(new LineDescription(0,1,0.5f));
				return horilines;
				
			case 26:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 27:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			
			case 29:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			
			case 31:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			
			case 33:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
				
			case 34:
				horilines.add(new LineDescription(1,-1,1/3f));
				horilines.add(new LineDescription(1,-1,2/3f));
				return horilines;
				
			case 35:
				horilines.add(new LineDescription(-1,0,1/3f));
				horilines.add(new LineDescription(-1,0,2/3f));
				return horilines;
				
			case 36:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 37: 
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
			case 38:
				horilines.add(new LineDescription(0,-1,1/4f));
				horilines.add(new LineDescription(0,-1,2/4f));
				horilines.add(new LineDescription(0,-1,3/4f));
				return horilines;
			case 39:	
				horilines.add(new LineDescription(-1,0,1/4f));
				horilines.add(new LineDescription(-1,0,2/4f));
				horilines.add(new LineDescription(-1,0,3/4f));
				return horilines;
				
			case 40:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 41:
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 42:
				horilines.add(new LineDescription(0,1,1/3f));
				horilines.add(new LineDescription(0,1,2/3f));
				return horilines;
				
			case 43:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 44:
				horilines.add(new LineDescription(-1,0,0.5f));
				horilines.add(new LineDescription(0,1,0.5f));
				horilines.add(new LineDescription(1,-1,0.5f));
				return horilines;
				
			case 45:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 46:
				horilines.add(new LineDescription(0,1,0.5f));
				horilines.add(new LineDescription(1,-1,1/3f));
				horilines.add(new LineDescription(1,-1,2/3f));
				return horilines;
				
			case 47:
				horilines.add(new LineDescription(-1,0,1/3f));
				horilines.add(new LineDescription(-1,0,2/3f));
				horilines.add(new LineDescription(0,1,0.5f));
				return horilines;
				
			case 48:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 49:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
				
			case 50:
				horilines.add(new LineDescription(0,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
			
			
			case 51:
				horilines.add(new LineDescription(-1,0,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
			
			case 52:
				// The first two entries share position 1/3 and meet at endpoint 1. Vertical list
				// 52 has two entries, and its index 1 is (-1,-1,2/3).
				horilines.add(new LineDescription(-1,1,1/3f));
				horilines.add(new LineDescription(1,-1,1/3f));
				horilines.add(new LineDescription(1,-1,2/3f));
				return horilines;
			
			case 53:
				horilines.add(new LineDescription(-1,0,1/3f));
				horilines.add(new LineDescription(-1,0,2/3f));
				horilines.add(new LineDescription(0,-1,1/3f));
				return horilines;
			
			case 54:
				// Four lines in steps of 0.2 split the axis into five bands of 0.2 each; there is
				// no vertical case 54, so the vertical getter returns null here.
				horilines.add(new LineDescription(-1,-1,0.2f));
				horilines.add(new LineDescription(-1,-1,0.4f));
				horilines.add(new LineDescription(-1,-1,0.6f));
				horilines.add(new LineDescription(-1,-1,0.8f));
				return horilines;
			
			case 56:
				// Four segments at 0.5 chain -1 to 0, 0 to 1, 1 to 2 and 2 to -1. The vertical
				// list for 56 has exactly three entries (0.25, 0.5, 0.75) with indices 0 to 2, so
				// each segment's ends match consecutive vertical entries.
				horilines.add(new LineDescription(-1,0,0.5f));
				horilines.add(new LineDescription(0,1,0.5f));
				horilines.add(new LineDescription(1,2,0.5f));
				horilines.add(new LineDescription(2,-1,0.5f));
				return horilines;
			
			case 57:
				horilines.add(new LineDescription(-1,-1,0.25f));
				horilines.add(new LineDescription(-1,-1,0.5f));
				horilines.add(new LineDescription(-1,-1,0.75f));
				return horilines;
			
			
				
			case 58:
				// The first entry runs -1 to -1 at 0.5. Four segments at 0.75 then chain through
				// indices 1, 2 and 3, which all exist in the four-entry vertical list 58; index 0
				// is not used as an endpoint here.
				horilines.add(new LineDescription(-1,-1,0.5f));
				horilines.add(new LineDescription(-1,1,0.75f));
				horilines.add(new LineDescription(1,2,0.75f));
				horilines.add(new LineDescription(2,3,0.75f));
				horilines.add(new LineDescription(3,-1,0.75f));
				return horilines;
				
			case 59:
				horilines.add(new LineDescription(-1,0,0.25f));
				horilines.add(new LineDescription(0,1,0.25f));
				horilines.add(new LineDescription(1,2,0.25f));
				horilines.add(new LineDescription(2,-1,0.25f));
				horilines.add(new LineDescription(-1,-1,0.5f));
				return horilines;
				
			case 60:
				horilines.add(new LineDescription(-1,0,0.5f));
				horilines.add(new LineDescription(0,-1,0.25f));
				horilines.add(new LineDescription(0,-1,0.5f));
				horilines.add(new LineDescription(0,-1,0.75f));
				return horilines;
				
			case 61:
				// Three entries end at 4, an index that exists only because vertical list 61 has
				// five entries, the last being (-1,-1,0.5). Changing the order or length of that
				// list would change what 4 lines up with.
				horilines.add(new LineDescription(-1,4,0.25f));
				horilines.add(new LineDescription(-1,4,0.5f));
				horilines.add(new LineDescription(-1,4,0.75f));
				horilines.add(new LineDescription(4,-1,0.5f));
				return horilines;
				
			case 62:
				horilines.add(new LineDescription(-1,-1,1/3f));
				horilines.add(new LineDescription(-1,-1,2/3f));
				return horilines;
		};
		
		// Reached only when no case matched; this is the null callers must handle, and negative
		// input returns it rather than throwing.
		return null;
	}
	
	/**
	 * Vertical counterpart of getHLinesForGrid, with the same fresh-list, raw-List and null rules.
	 * Covered values are 1, 3 to 7, 9, 11 to 28, 30, 32, 34 to 53 and 55 to 62. The values missing
	 * here (2, 8, 10, 29, 31, 33, 54) are those only the horizontal getter covers, and its missing
	 * ones (1, 7, 9, 28, 30, 32, 55) are covered here, so every cnt from 1 to 62 gets a list from
	 * at least one of the two.
	 */
	public static List getVLinesForSimpleGrid(int cnt)
	{
		List verticallines = new ArrayList();
		switch(cnt)
		{
			case 1:
				// One line at 0.5, and there is no horizontal case 1, so this list alone describes
				// the layout.
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
			case 3:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
			case 4:			
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
			case 5:
				verticallines.add(new LineDescription(0,-1,0.5f));
				return verticallines;
			case 6:			
				verticallines.add(new LineDescription(-1,0,0.5f));
				return verticallines;
			case 7:
				// Thirds via 1/3f and 2/3f, as in the horizontal table.
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 9:			
				verticallines.add(new LineDescription(-1,-1,1/4f));
				verticallines.add(new LineDescription(-1,-1,2/4f));
				verticallines.add(new LineDescription(-1,-1,3/4f));
				return verticallines;
			case 11:
				// Two segments at 0.5 that meet at index 0; horizontal list 11 has the single
				// entry (-1,-1,0.5) at index 0.
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(0,-1,0.5f));
				return verticallines;
			case 12:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 13:
				verticallines.add(new LineDescription(0,1,0.5f));
				return verticallines;
				
			case 14:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
				
			case 15:
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(1,-1,0.5f));
				return verticallines;
				
			case 16:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
				
			case 17:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
			
			case 18:
				verticallines.add(new LineDescription(0,-1,1/3f));
				verticallines.add(new LineDescription(0,-1,2/3f));
				return verticallines;
				
			case 19:
				verticallines.add(new LineDescription(-1,0,1/3f));
				verticallines.add(new LineDescription(-1,0,2/3f));
				return verticallines;
				
			case 20:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
				
			case 21:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
				
			case 22:
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(0,-1,1/3f));
				verticallines.add(new LineDescription(0,-1,2/3f));
				return verticallines;
				
			case 23:
				verticallines.add(new LineDescription(-1,0,1/3f));
				verticallines.add(new LineDescription(-1,0,2/3f));
				verticallines.add(new LineDescription(0,-1,0.5f));
				return verticallines;
			case 24:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 25:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
				
			case 26:
				verticallines.add(new LineDescription(0,1,0.5f));
				verticallines.add(new LineDescription(1,-1,0.5f));
				return verticallines;
				
			case 27:
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(0,1,0.5f));
				return verticallines;
				
			case 28:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
				
			case 30:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
				
			case 32:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
				
			
			case 34:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 35:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 36:
				verticallines.add(new LineDescription(1,-1,1/3f));
				verticallines.add(new LineDescription(1,-1,2/3f));
				return verticallines;
			case 37:
				verticallines.add(new LineDescription(-1,0,1/3f));
				verticallines.add(new LineDescription(-1,0,2/3f));
				return verticallines;
			case 38:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
			
			case 39:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
			case 40:
				verticallines.add(new LineDescription(0,-1,1/4f));
				verticallines.add(new LineDescription(0,-1,2/4f));
				verticallines.add(new LineDescription(0,-1,3/4f));
				return verticallines;
				
			case 41:
				verticallines.add(new LineDescription(-1,0,1/4f));
				verticallines.add(new LineDescription(-1,0,2/4f));
				verticallines.add(new LineDescription(-1,0,3/4f));
				return verticallines;
			
			case 42:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 43:
				verticallines.add(new LineDescription(0,1,1/3f));
				verticallines.add(new LineDescription(0,1,2/3f));
				return verticallines;
			case 44:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 45:
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(0,1,0.5f));
				verticallines.add(new LineDescription(1,-1,0.5f));
				return verticallines;
				
			case 46:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 47:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
				
			case 48:
				verticallines.add(new LineDescription(0,1,0.5f));
				verticallines.add(new LineDescription(1,-1,1/3f));
				verticallines.add(new LineDescription(1,-1,2/3f));
				return verticallines;
				
			case 49:
				verticallines.add(new LineDescription(-1,0,1/3f));
				verticallines.add(new LineDescription(-1,0,2/3f));
				verticallines.add(new LineDescription(0,1,0.5f));
				return verticallines;
				
			case 50:
				// Endpoint 1 matches horizontal list 50, whose index 1 is (-1,-1,2/3); the other
				// two entries start from that same index.
				verticallines.add(new LineDescription(-1,1,2/3f));
				verticallines.add(new LineDescription(1,-1,1/3f));
				verticallines.add(new LineDescription(1,-1,2/3f));
				return verticallines;
				
			case 51:
				verticallines.add(new LineDescription(-1,1,1/3f));
				verticallines.add(new LineDescription(1,-1,1/3f));
				verticallines.add(new LineDescription(1,-1,2/3f));
				return verticallines;
				
			case 52:
				verticallines.add(new LineDescription(-1,0,1/3f));
				verticallines.add(new LineDescription(-1,-1,2/3f));
				return verticallines;
			case 53:
				verticallines.add(new LineDescription(-1,-1,1/3f));
				// Endpoint 2 lines up with the three-entry horizontal list 53, whose index 2 is
				// (0,-1,1/3).
				verticallines.add(new LineDescription(-1,2,2/3f));
				return verticallines;
				
			case 55:
				verticallines.add(new LineDescription(-1,-1,0.2f));
				verticallines.add(new LineDescription(-1,-1,0.4f));
				verticallines.add(new LineDescription(-1,-1,0.6f));
				verticallines.add(new LineDescription(-1,-1,0.8f));
				return verticallines;
				
			case 56:
				verticallines.add(new LineDescription(-1,-1,0.25f));
				verticallines.add(new LineDescription(-1,-1,0.5f));
				verticallines.add(new LineDescription(-1,-1,0.75f));
				return verticallines;
			case 57:
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(0,1,0.5f));
				verticallines.add(new LineDescription(1,2,0.5f));
				verticallines.add(new LineDescription(2,-1,0.5f));
				return verticallines;
				
				
			case 58:
				verticallines.add(new LineDescription(-1,0,0.5f));
				verticallines.add(new LineDescription(0,-1,0.25f));
				verticallines.add(new LineDescription(0,-1,0.5f));
				verticallines.add(new LineDescription(0,-1,0.75f));
				return verticallines;
				
			case 59:
				// Mirror of horizontal case 61: the ends at index 4 depend on horizontal list 59
				// having five entries, with (-1,-1,0.5) last.
				verticallines.add(new LineDescription(-1,4,0.25f));
				verticallines.add(new LineDescription(-1,4,0.5f));
				verticallines.add(new LineDescription(-1,4,0.75f));
				verticallines.add(new LineDescription(4,-1,0.5f));
				return verticallines;
				
			case 60:
				verticallines.add(new LineDescription(-1,-1,0.5f));
				verticallines.add(new LineDescription(-1,1,0.75f));
				verticallines.add(new LineDescription(1,2,0.75f));
				verticallines.add(new LineDescription(2,3,0.75f));
				verticallines.add(new LineDescription(3,-1,0.75f));
				return verticallines;
				
			case 61:
				verticallines.add(new LineDescription(-1,0,0.25f));
				verticallines.add(new LineDescription(0,1,0.25f));
				verticallines.add(new LineDescription(1,2,0.25f));
				verticallines.add(new LineDescription(2,-1,0.25f));
				verticallines.add(new LineDescription(-1,-1,0.5f));
				return verticallines;
				
			case 62:
				// Six entries, with thirds for each pair of ends: -1 to 0, 0 to 1 and 1 to -1.
				// Horizontal list 62 has two entries, at 1/3 and 2/3, so indices 0 and 1 both
				// exist there.
				verticallines.add(new LineDescription(-1,0,1/3f));
				verticallines.add(new LineDescription(-1,0,2/3f));
				verticallines.add(new LineDescription(0,1,1/3f));
				verticallines.add(new LineDescription(0,1,2/3f));
				verticallines.add(new LineDescription(1,-1,1/3f));
				verticallines.add(new LineDescription(1,-1,2/3f));
				return verticallines;
		};
		// Reached only for a cnt with no case, and returns null.
		return null;
	}
}
