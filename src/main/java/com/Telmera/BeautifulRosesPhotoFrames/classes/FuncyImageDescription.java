/*
 * Defines each cell of a frame layout as shapes in unit coordinates, then draws or hit-tests one
 * cell. getFuncyImageDescriptions builds one instance per cell for a layout index. Each instance
 * holds ScalablePoint polygons and ScalableMask bitmaps, split into solid parts that are painted
 * and erase parts that are cut away. drawMask paints the solid parts and then removes the erase
 * parts with DST_OUT, moving every edge by a multiple of a line thickness derived from
 * WorkSpace.lineThinkness so neighbouring cells stay apart. getRect gives the pixel bounds of the
 * solid parts at the current WorkSpace size. isPointInThis redraws the cell into a small shared
 * bitmap and samples it to decide whether a point lies inside.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FuncyImageDescription {
	/**
	 * Vertices of the painted outline in drawing order; drawMask closes it back to the first
	 * vertex itself. Null and an empty list both mean no polygon.
	 */
	public List solidPolygon=null;
	/**
	 * Vertices of an area cut out after all solid parts are drawn. getRect never reads this list,
	 * so it does not shrink the reported bounds.
	 */
	public List erasePolygon=null;
	/**
	 * Bitmap masks painted after the solid polygon; their rectangles also widen getRect's bounds.
	 */
	public List solidMasks=null;
	/**
	 * Masks cut out with DST_OUT after the erase polygon; like erasePolygon they are ignored by
	 * getRect.
	 */
	public List eraseMasks=null;

	/**
	 * Keeps the four list references exactly as passed, without copying; any of them may be null,
	 * and drawMask and getRect skip null or empty lists.
	 */
	public FuncyImageDescription(List _solidPolygon, List _erasePolygon, List _solidMasks, List _eraseMasks) {
		solidPolygon=_solidPolygon;
		erasePolygon=_erasePolygon;
		solidMasks=_solidMasks;
		eraseMasks=_eraseMasks;
	}
	
	/**
	 * Square roots used to place diagonal cut points and their offsets, e.g. 0.5*(root2-1) is
	 * about 0.207 and root5/4 about 0.559. root2 is a float and root5 a double, which decides the
	 * precision of expressions built from them.
	 */
	static float root2=(float)Math.sqrt(2.);
	static double root5=Math.sqrt(5.);
	
	/**
	 * Builds the cells for layout shapeindex in the order they are added; only indexes 0 to 63
	 * have a case, and any other value returns an empty list. Each call creates new lists.
	 * Explicit ScalablePoint values give x and y as fractions of the frame plus two offset
	 * arguments that follow the same inset pattern getSPListfromRect produces, and getSpecialPoint
	 * supplies the numbered shared points.
	 */
	static public List getFuncyImageDescriptions(int shapeindex)
	{
		List ret=new ArrayList();
		
		switch (shapeindex) {
		// Three cells: two four-vertex pieces that each meet at the centre (0.5,0.5) and one
		// three-vertex piece. The centre vertex has offset arguments -0.5 and -0.5*(root2-1),
		// about -0.207, in the first piece and +0.5 and -0.207 in the second, so the two pieces
		// leave a gap between them at the centre.
		case 0:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(16));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5,-0.5*(root2-1)));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(17));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					solidPolygon.add(new ScalablePoint(0.5,0.5,0.5,-0.5*(root2-1)));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}		
				break;
			}
		// Case 0 flipped top to bottom and built in a different order: the three-vertex piece
		// comes first, and the two centre vertices carry a vertical offset of +0.5*(root2-1)
		// instead of a negative one.
		case 1:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(21));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5,0.5*(root2-1)));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(20));
					solidPolygon.add(new ScalablePoint(0.5,0.5,0.5,0.5*(root2-1)));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}		
				break;
			}
		// The same scheme with the roles of x and y swapped: the centre vertices use
		// -0.5*(root2-1) horizontally and -0.5 or +0.5 vertically, separating the pieces above and
		// below the centre.
		case 2:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(9));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(23));
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5*(root2-1),-0.5));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(ScalablePoint.getSpecialPoint(22));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5*(root2-1),0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}		
				break;
			}
		// Mirror of case 2 across the vertical axis: the centre vertices take +0.5*(root2-1),
		// about +0.207, horizontally.
		case 3:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(15));
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(19));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					solidPolygon.add(new ScalablePoint(0.5,0.5,(root2-1)*0.5,0.5));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(18));
					solidPolygon.add(new ScalablePoint(0.5,0.5,(root2-1)*0.5,-0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}		
				break;
			}
		// Four cells: a four-point piece, two triangles that each reach the centre (0.5,0.5), and
		// a second triangle of special points. The centre offsets are ±(0.5+0.5*root2), about
		// ±1.207, horizontally with +0.5 vertically, so the two triangles stop short of each other
		// at the centre.
		case 4:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(18));
					solidPolygon.add(ScalablePoint.getSpecialPoint(23));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(22));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5-0.5*root2,0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5,0.5,+0.5+0.5*root2,0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(19));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
		// Counterpart of case 4 with the triangles' centre vertices offset by -0.5 vertically
		// instead of +0.5; the four-point cell here is built from a different set of special
		// points.
		case 5:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5-0.5*root2,-0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(23));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5,0.5,+0.5+0.5*root2,-0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(18));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(22));
					solidPolygon.add(ScalablePoint.getSpecialPoint(19));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}		
		
		// A centre rectangle x 0.2 to 0.8, y 0.25 to 0.75, with a left and a right piece wrapping
		// around it. At every shared corner the outer pieces use offsets of 0.5 pointing away from
		// the rectangle and the rectangle uses 0.5 pointing inward, so the total gap is one
		// thickness.
		case 6:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(16));
					solidPolygon.add(new ScalablePoint(0.5,0.25,-0.5,-0.50));
					solidPolygon.add(new ScalablePoint(0.2f,0.25,-0.5,-0.50));
					solidPolygon.add(new ScalablePoint(0.2f,0.75,-0.5,+0.50));
					solidPolygon.add(new ScalablePoint(0.5,0.75,-0.5,+0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(21));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(20));
					solidPolygon.add(new ScalablePoint(0.5,0.75,+0.5,0.5));
					solidPolygon.add(new ScalablePoint(0.8f,0.75,+0.5,0.50));
					solidPolygon.add(new ScalablePoint(0.8f,0.25,+0.5,-0.50));
					solidPolygon.add(new ScalablePoint(0.5,0.25,+0.5,-0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(17));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.2f,0.25,+0.5,+0.50));
					solidPolygon.add(new ScalablePoint(0.8f,0.25,-0.5,+0.50));
					solidPolygon.add(new ScalablePoint(0.8f,0.75,-0.5,-0.50));
					solidPolygon.add(new ScalablePoint(0.2f,0.75,+0.5,-0.5));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
		// Top and bottom halves, each with the centre rectangle 0.2..0.8 by 0.25..0.75 erased,
		// plus that rectangle as its own cell.
		case 7:
			{
				{
					List solidPolygon=getSPListfromRect(0.0f,0.0f,1.0f,0.5f);
					// getSPListfromRect gives the inner rectangle offsets of 0.5 toward its
					// inside; drawMask subtracts them for erase polygons, so the hole grows by
					// half a thickness while the third cell shrinks by half, leaving a full
					// thickness between them.
					List erasePolygon=getSPListfromRect(0.2f,0.25f,0.8f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List solidPolygon=getSPListfromRect(0.0f,0.5f,1.0f,1.0f);
					List erasePolygon=getSPListfromRect(0.2f,0.25f,0.8f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}				
				{
					List solidPolygon=getSPListfromRect(0.2f,0.25f,0.8f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}				
				break;
			}
		// Two full-height side strips, x 0 to 0.2 and 0.8 to 1, each joined by two mask images at
		// its top and bottom (x 0 to 0.53 or 0.47 to 1, height 0.25), plus the centre rectangle.
		// These masks use the five-argument getSMFromRect, so stretchType keeps the ScalableMask
		// default.
		case 8:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp8_1,0.0f,0.0f,0.53f,0.25f));
					solidMasks.add(getSMFromRect(R.drawable.mask_sp8_1,0.0f,0.75f,0.53f,1.0f));
					List solidPolygon=getSPListfromRect(0f,0f,0.2f,1f);
					ret.add(new FuncyImageDescription(solidPolygon,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp8_2,0.47f,0.0f,1.0f,0.25f));
					solidMasks.add(getSMFromRect(R.drawable.mask_sp8_2,0.47f,0.75f,1.0f,1.0f));
					List solidPolygon=getSPListfromRect(0.8f,0f,1f,1f);
					ret.add(new FuncyImageDescription(solidPolygon,null,solidMasks,null));
				}
				{
					List solidPolygon=getSPListfromRect(0.2f,0.25f,0.8f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}				
				break;				
			}
		// Left and right halves with a centred circle (0.25 to 0.75) passed in the erase-mask
		// slot, so the circle is cut out of each half; the third cell is that circle alone.
		// stretchType 0 keeps the circle round on a frame that is not square.
		case 9:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					List solidPolygon=getSPListfromRect(0f,0f,0.5f,1f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					List solidPolygon=getSPListfromRect(0.5f,0f,1f,1f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
		// Two three-point cells of special points, each with the centred circle cut out, and the
		// circle as a third cell.
		case 10:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}			
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
		// Left and right pieces split by a zigzag running from y 0.1 to 0.9 with x alternating
		// between 0.45 and 0.55. The shared vertices carry x offsets of -0.5 on the left and +0.5
		// on the right, and identical y offsets stepping 0.8, 0.4, 0, -0.4, -0.8.
		case 11:
		{				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(0));
				solidPolygon.add(ScalablePoint.getSpecialPoint(16));
				solidPolygon.add(new ScalablePoint(0.45,0.1,-0.5,	0.8));
				solidPolygon.add(new ScalablePoint(0.55,0.3,-0.5,0.4));
				solidPolygon.add(new ScalablePoint(0.45,0.5,-0.5,0));
				solidPolygon.add(new ScalablePoint(0.55,0.7,-0.5,-0.4));
				solidPolygon.add(new ScalablePoint(0.45,0.9,-0.5,-0.8));
				solidPolygon.add(ScalablePoint.getSpecialPoint(21));
				solidPolygon.add(ScalablePoint.getSpecialPoint(3));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(1));
				solidPolygon.add(ScalablePoint.getSpecialPoint(17));
				solidPolygon.add(new ScalablePoint(0.45,0.1,+0.5,	0.8));
				solidPolygon.add(new ScalablePoint(0.55,0.3,+0.5,0.4));
				solidPolygon.add(new ScalablePoint(0.45,0.5,+0.5,0));
				solidPolygon.add(new ScalablePoint(0.55,0.7,+0.5,-0.4));
				solidPolygon.add(new ScalablePoint(0.45,0.9,+0.5,-0.8));
				solidPolygon.add(ScalablePoint.getSpecialPoint(20));
				solidPolygon.add(ScalablePoint.getSpecialPoint(2));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			break;
		}
		// The zigzag of case 11 turned sideways: x runs 0.1 to 0.9 while y alternates 0.55 and
		// 0.45, with vertical offsets -0.5 for the upper piece and +0.5 for the lower one.
		case 12:
		{				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(0));
				solidPolygon.add(ScalablePoint.getSpecialPoint(23));
				solidPolygon.add(new ScalablePoint(0.1,0.55,+0.8,	-0.5));
				solidPolygon.add(new ScalablePoint(0.3,0.45,0.4,-0.5));
				solidPolygon.add(new ScalablePoint(0.5,0.55,0,-0.5));
				solidPolygon.add(new ScalablePoint(0.7,0.45,-0.4,-0.5));
				solidPolygon.add(new ScalablePoint(0.9,0.55,-0.8,-0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(18));
				solidPolygon.add(ScalablePoint.getSpecialPoint(1));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(3));
				solidPolygon.add(ScalablePoint.getSpecialPoint(22));
				solidPolygon.add(new ScalablePoint(0.1,0.55,+0.8,	0.5));
				solidPolygon.add(new ScalablePoint(0.3,0.45,0.4,0.5));
				solidPolygon.add(new ScalablePoint(0.5,0.55,0,0.5));
				solidPolygon.add(new ScalablePoint(0.7,0.45,-0.4,0.5));
				solidPolygon.add(new ScalablePoint(0.9,0.55,-0.8,0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(19));
				solidPolygon.add(ScalablePoint.getSpecialPoint(2));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			break;
		}		
		// Two mask-only cells whose rectangles overlap between x 0.4466667 and 0.56; where the
		// cells meet is set by the mask images, not by the rectangles. With getSMFromRect the
		// first gets a full inset on the left (x1 is 0) and half an inset on its right.
		case 13:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp13_1,0f,0f,0.56f,1f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp13_2,0.4466667f,0f,1f,1f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;				
			}
		// The vertical form of case 13: top and bottom masks whose rectangles overlap between y
		// 0.4466667 and 0.56.
		case 14:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp14_1,0f,0f,1f,0.56f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp14_2,0f,0.4466667f,1f,1.0f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;				
			}
		// Four six-vertex pieces arranged around the middle. Each explicit point such as
		// (0.40,0.25) appears in two neighbouring pieces with different offset arguments, so the
		// pieces stay apart there, and each piece also uses one of the special points 24 to 27.
		case 15:
		{				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(0));
				solidPolygon.add(ScalablePoint.getSpecialPoint(16));
				solidPolygon.add(new ScalablePoint(0.40,0.25,-0.5,0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(24));
				solidPolygon.add(new ScalablePoint(0.25,0.60,+0.5,-0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(23));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(1));
				solidPolygon.add(ScalablePoint.getSpecialPoint(18));
				solidPolygon.add(new ScalablePoint(0.75,0.4,-0.5,-0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(25));
				solidPolygon.add(new ScalablePoint(0.4,0.25,+0.5,+0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(17));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(2));
				solidPolygon.add(ScalablePoint.getSpecialPoint(20));
				solidPolygon.add(new ScalablePoint(0.60,0.75,+0.5,-0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(26));
				solidPolygon.add(new ScalablePoint(0.75,0.40,-0.5,+0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(19));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			{
				List solidPolygon=new ArrayList();
				solidPolygon.add(ScalablePoint.getSpecialPoint(3));
				solidPolygon.add(ScalablePoint.getSpecialPoint(22));
				solidPolygon.add(new ScalablePoint(0.25,0.6,+0.5,+0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(27));
				solidPolygon.add(new ScalablePoint(0.60,0.75,-0.5,-0.5));
				solidPolygon.add(ScalablePoint.getSpecialPoint(21));
				ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
			}				
			break;
		}
		// Four mask cells, each covering half of one side and 0.63 along the other, so neighbours
		// overlap by 0.13; the last rectangle's top is written 1-0.5, which is 0.5.
		case 16:
			{				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp16_1,0f,0f,0.5f,0.63f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp16_2,0.37f,0f,1f,0.5f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp16_3,0.5f,0.37f,1f,1f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp16_4,0f,1-0.5f,0.63f,1f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
			// Four three-point cells, each with the centred circle in the erase-mask slot, plus
			// the circle as a fifth cell.
			case 17:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(9));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(15));
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}								
				break;
			}
			// Four quadrants, each with the centre square 0.25..0.75 erased, plus that square. For
			// the top-left quadrant getSPListfromRect gives offset 1 at x 0 and y 0 and -0.5 at x
			// and y 0.5, so the outer border is a full thickness and the inner seams half.
			case 18:
			{
				{
					List solidPolygon=getSPListfromRect(0.0f,0.0f,0.5f,0.5f);
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List solidPolygon=getSPListfromRect(0.5f,0.0f,1.0f,0.5f);
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}				
				{
					List solidPolygon=getSPListfromRect(0.5f,0.5f,1.0f,1.0f);
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List solidPolygon=getSPListfromRect(0.0f,0.5f,0.5f,1.0f);
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));					
				}
				{
					List solidPolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));					
				}
				break;
			}
			// Left and right halves with a centred diamond erased, plus the diamond. The diamond's
			// vertices lie at (0.5,0.25), (0.75,0.5), (0.5,0.75) and (0.25,0.5), and their offset
			// arguments point toward the centre.
			case 19:
			{
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					List solidPolygon=getSPListfromRect(0.0f,0.0f,0.5f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					List solidPolygon=getSPListfromRect(0.5f,0.0f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}				
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					// The list named erasePolygon is passed here as the solid polygon, so this
					// cell is the diamond itself, drawn inset instead of grown.
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}				
				break;
			}
			// Left and right halves with a pentagon mask (0.2 to 0.8) cut out, plus the pentagon.
			// The five-argument getSMFromRect leaves stretchType at its default, unlike the circle
			// cases.
			case 20:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_pentagon,0.2f,0.2f,0.8f,0.8f));
					List solidPolygon=getSPListfromRect(0.0f, 0.0f, 0.5f, 1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_pentagon,0.2f,0.2f,0.8f,0.8f));
					List solidPolygon=getSPListfromRect(0.5f, 0.0f, 1.0f, 1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_pentagon,0.2f,0.2f,0.8f,0.8f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
			// Four quadrants, each with the centred circle cut out, plus the circle as a fifth
			// cell.
			case 21:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					List solidPolygon=getSPListfromRect(0.0f,0.0f,0.5f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					List solidPolygon=getSPListfromRect(0.5f,0.0f,1.0f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					List solidPolygon=getSPListfromRect(0.5f,0.5f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					List solidPolygon=getSPListfromRect(0.0f,0.5f,0.5f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));					
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));								
				}
				break;
			}
			
			// Four quadrants, each with the diamond of case 19 erased, plus the diamond passed as
			// a solid polygon.
			case 22:
			{
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					List solidPolygon=getSPListfromRect(0.0f,0.0f,0.5f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					List solidPolygon=getSPListfromRect(0.5f,0.0f,1.0f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}				
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					List solidPolygon=getSPListfromRect(0.5f,0.5f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}			
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					List solidPolygon=getSPListfromRect(0.0f,0.5f,0.5f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));					
				}
				{
					List erasePolygon=new ArrayList();
					erasePolygon.add(new ScalablePoint(0.5,0.25,0,0.5));
					erasePolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					erasePolygon.add(new ScalablePoint(0.5,0.75,0,-0.5));
					erasePolygon.add(new ScalablePoint(0.25,0.5,+0.5,0));
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}				
				break;
			}
			// Four three-point cells of special points, each with the centre square 0.25..0.75
			// erased, plus that square passed as the solid polygon of a fifth cell.
			case 23:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(9));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(15));
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.25f,0.25f,0.75f,0.75f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				break;
			}
			
			// Two three-point cells, each with a two-thirds square erased from opposite corners (0
			// to 0.6666667 in one axis, 0.3333333 to 1 in the other), plus the two one-third
			// corner squares that neither erase covers, as their own cells.
			case 24:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					List erasePolygon=getSPListfromRect(0.0f,0.3333333f,0.6666667f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					List erasePolygon=getSPListfromRect(0.3333333f,0.0f,1.0f,0.6666667f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.0f,0.0f,0.3333333f,0.3333333f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.6666667f,0.6666667f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}				
				break;
			}
			// Mirror of case 24: the erased two-thirds squares sit at the top-left and
			// bottom-right, and the one-third cells at the other two corners.
			case 25:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					List erasePolygon=getSPListfromRect(0.0f,0.0f,0.6666667f,0.6666667f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					List erasePolygon=getSPListfromRect(0.3333333f,0.3333333f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.0f,0.6666667f,0.3333333f,1.0f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.6666667f,0.0f,1f,0.3333333f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}				
				break;
			}
			
			// The whole frame with two size-1 circles centred on corners (0,1) and (1,0) cut out,
			// plus each circle as its own cell. The circle rectangles extend past the frame, so
			// only a quarter of each shows. With x1 = -0.5, getSMFromRect treats the edge as inner
			// and uses a half inset.
			case 26:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,-0.5f,0.5f,0.5f,1.5f,0));
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.5f,-0.5f,1.5f,0.5f,0));
					List solidPolygon=getSPListfromRect(0.0f,0.0f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,-0.5f,0.5f,0.5f,1.5f,0));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.5f,-0.5f,1.5f,0.5f,0));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
			

			// Four three-point cells of special points with no erasing.
			case 27:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(9));
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(15));
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Two three-point cells of special points.
			case 28:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Two three-point cells of special points.
			case 29:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Three three-point cells of special points.
			case 30:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					solidPolygon.add(ScalablePoint.getSpecialPoint(15));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Three three-point cells of special points.
			case 31:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(6));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					solidPolygon.add(ScalablePoint.getSpecialPoint(9));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Three three-point cells of special points.
			case 32:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					solidPolygon.add(ScalablePoint.getSpecialPoint(9));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Three three-point cells of special points.
			case 33:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					solidPolygon.add(ScalablePoint.getSpecialPoint(12));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					solidPolygon.add(ScalablePoint.getSpecialPoint(15));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
		

			// Two three-point cells with the top-right quadrant (0.5..1 by 0..0.5) erased from
			// both, plus that quadrant as a cell.
			case 34:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					List erasePolygon=getSPListfromRect(0.5f,0.0f,1.0f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					List erasePolygon=getSPListfromRect(0.5f,0.0f,1.0f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.5f,0.0f,1.0f,0.5f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				break;
			}
			// As case 34, but the top-left quadrant is erased and becomes the third cell.
			case 35:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					List erasePolygon=getSPListfromRect(0.0f,0.0f,0.5f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					List erasePolygon=getSPListfromRect(0.0f,0.0f,0.5f,0.5f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.0f,0.0f,0.5f,0.5f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				break;
			}
			// As case 34, but the bottom-left quadrant is erased and becomes the third cell.
			case 36:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(14));
					List erasePolygon=getSPListfromRect(0.0f,0.5f,0.5f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(7));
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(11));
					List erasePolygon=getSPListfromRect(0.0f,0.5f,0.5f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.0f,0.5f,0.5f,1.0f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				break;
			}
			// As case 35, but the bottom-right quadrant is erased and becomes the third cell.
			case 37:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(4));
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(8));
					List erasePolygon=getSPListfromRect(0.5f,0.5f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(13));
					solidPolygon.add(ScalablePoint.getSpecialPoint(10));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					List erasePolygon=getSPListfromRect(0.5f,0.5f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,erasePolygon,null,null));
				}
				{
					List erasePolygon=getSPListfromRect(0.5f,0.5f,1.0f,1.0f);
					ret.add(new FuncyImageDescription(erasePolygon,null,null,null));
				}
				break;
			}
			
			// Three bands from two slanted cuts, (0,0.5) to (1,0) and (1,0.5) to (0,1): a corner
			// triangle, a four-vertex strip and the opposite corner triangle. Offsets use root5:
			// root5/4 is about 0.559, 1+root5/4 about 1.559 and 1+root5/2 about 2.118.
			case 38:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(new ScalablePoint(0,0.5,1,-root5/4.0));
					solidPolygon.add(new ScalablePoint(1,0,-(1+root5/2.0),+1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0,0.5,1,root5/4.0));
					solidPolygon.add(new ScalablePoint(1,0,-1,1+root5/4.0));
					solidPolygon.add(new ScalablePoint(1,0.5,-1,-root5/4.0));
					solidPolygon.add(new ScalablePoint(0,1,+1,-(1+root5/4.0)));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(1,0.5,-1,root5/4.0));
					solidPolygon.add(new ScalablePoint(0,1,1+root5/2.0,-1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// The mirror of case 38, with cuts (0,0) to (1,0.5) and (0,0.5) to (1,1).
			case 39:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(new ScalablePoint(1,0.5,-1,-root5/4.0));
					solidPolygon.add(new ScalablePoint(0,0,1+root5/2.0,+1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(1,0.5,-1,root5/4.0));
					solidPolygon.add(new ScalablePoint(0,0,1,1+root5/4.0));
					solidPolygon.add(new ScalablePoint(0,0.5,1,-root5/4.0));
					solidPolygon.add(new ScalablePoint(1,1,-1,-(1+root5/4.0)));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(new ScalablePoint(0,0.5,1,+root5/4.0));
					solidPolygon.add(new ScalablePoint(1,1,-(1+root5/2.0),-1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// The vertical form of case 38, with cuts from (0.5,0) to (0,1) and from (1,0) to
			// (0.5,1).
			case 40:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(new ScalablePoint(0.5,0.0,-root5/4.0,+1));
					solidPolygon.add(new ScalablePoint(0,1,+1,-(1+root5/2.0)));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5,0.0,+root5/4.0,+1));
					solidPolygon.add(new ScalablePoint(0,1,1+root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(0.5,1,-root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(1,0,-(1+root5/4.0),+1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(0.5,1,+root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(1,0,-1,1+root5/2.0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// The mirror of case 40, with cuts (0.5,1) to (0,0) and (1,1) to (0.5,0).
			case 41:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(new ScalablePoint(0.5,1,-root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(0,0,+1,1+root5/2.0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5,1,+root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(0,0,1+root5/4.0,+1));
					solidPolygon.add(new ScalablePoint(0.5,0,-root5/4.0,+1));
					solidPolygon.add(new ScalablePoint(1,1,-(1+root5/4.0),-1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(new ScalablePoint(0.5,0,+root5/4.0,+1));
					solidPolygon.add(new ScalablePoint(1,1,-1,-(1+root5/2.0)));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Two side triangles with a middle triangle (0,0), (1,0), (0.5,1) between them; the
			// apex vertex offset is -(1+root5/2), about -2.118, vertically.
			case 42:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(new ScalablePoint(0.5,1,-root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(0,0,+1,1+root5/2.0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0,0,1+root5/4.0,+1));
					solidPolygon.add(new ScalablePoint(1,0,-(1+root5/4.0),+1));
					solidPolygon.add(new ScalablePoint(0.5,1,0,-(1+root5/2.0)));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(0.5,1,+root5/4.0,-1));
					solidPolygon.add(new ScalablePoint(1,0,-1,1+root5/2.0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			
			// Two corner triangles cut off by the lines (0.5,0)-(0,0.5) and (0.5,1)-(1,0.5), and
			// the six-vertex band between them. Offsets are (1+root2)/2, about 1.207, for the
			// triangles and (root2-1)/2, about 0.207, for the band, computed in float because
			// root2 is a float.
			case 43:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(new ScalablePoint(0.5,0,-(1+root2)/2.0f,1));
					solidPolygon.add(new ScalablePoint(0,0.5,+1,-(1+root2)/2.0f));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}	
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(new ScalablePoint(0.5,0,(root2-1)/2.0f,+1));
					solidPolygon.add(new ScalablePoint(0,0.5,+1,(root2-1)/2.0f));
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(new ScalablePoint(0.5,1,-(root2-1)/2.0f,-1));
					solidPolygon.add(new ScalablePoint(1,0.5,-1,-(root2-1)/2.0f));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(0.5,1,(root2+1)/2.0f,-1));
					solidPolygon.add(new ScalablePoint(1,0.5,-1,(root2+1)/2.0f));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Four four-vertex pieces that meet at (0.5,0.5) in a pinwheel. Their outer cuts reach
			// (0.75,0), (1,0.75), (0.25,1) and (0,0.25), and each piece's copy of the centre
			// vertex is offset ±0.5 toward its own quarter.
			case 44:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(new ScalablePoint(0.75,0,-0.5,1));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0,0.25,+1,-0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(new ScalablePoint(1,0.75,-1,-0.5));
					solidPolygon.add(new ScalablePoint(0.5,0.5,+0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0.75,0,0.5,1));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(0.25,1,0.5,-1));
					solidPolygon.add(new ScalablePoint(0.5,0.5,+0.5,0.5));
					solidPolygon.add(new ScalablePoint(1,0.75,-1,+0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));					
					solidPolygon.add(new ScalablePoint(0,0.25,1,+0.5));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5,+0.5));					
					solidPolygon.add(new ScalablePoint(0.25,1,-0.5,-1));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// The pinwheel of case 44 turned the other way, with its cuts reaching (0.25,0),
			// (1,0.25), (0.75,1) and (0,0.75).
			case 45:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(new ScalablePoint(0.25,0,-0.5,1));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0,0.75,+1,-0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(new ScalablePoint(1,0.25,-1,-0.5));
					solidPolygon.add(new ScalablePoint(0.5,0.5,+0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0.25,0,0.5,1));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(0.75,1,0.5,-1));
					solidPolygon.add(new ScalablePoint(0.5,0.5,+0.5,0.5));
					solidPolygon.add(new ScalablePoint(1,0.25,-1,+0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));					
					solidPolygon.add(new ScalablePoint(0,0.75,1,+0.5));
					solidPolygon.add(new ScalablePoint(0.5,0.5,-0.5,+0.5));					
					solidPolygon.add(new ScalablePoint(0.75,1,-0.5,-1));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				break;
			}
			// Four size-1 circles centred on the edge midpoints (0.5,0), (1,0.5), (0.5,1) and
			// (0,0.5). Each cell paints one circle and erases the next in that order, the last
			// erasing the first. These masks are built directly, so the inset fields keep their
			// ScalableMask defaults.
			case 46:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_circle,0.5f,0f,1f,1f));
					List eraseMasks=new ArrayList();
					eraseMasks.add(new ScalableMask(R.drawable.mask_circle,1f,0.5f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,eraseMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_circle,1f,0.5f,1f,1f));
					List eraseMasks=new ArrayList();
					eraseMasks.add(new ScalableMask(R.drawable.mask_circle,0.5f,1f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,eraseMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_circle,0.5f,1f,1f,1f));
					List eraseMasks=new ArrayList();
					eraseMasks.add(new ScalableMask(R.drawable.mask_circle,0.0f,0.5f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,eraseMasks));					
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_circle,0.0f,0.5f,1f,1f));
					List eraseMasks=new ArrayList();
					eraseMasks.add(new ScalableMask(R.drawable.mask_circle,0.5f,0.0f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,eraseMasks));					
				}
				break;
			}
			// The whole frame with four size-1 circles centred on its corners cut out, plus each
			// circle as its own cell. The five-argument getSMFromRect leaves stretchType at its
			// default here, unlike case 26.
			case 47:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,-0.5f, -0.5f, 0.5f, 0.5f));
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,+0.5f, -0.5f, 1.5f, 0.5f));
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,+0.5f, +0.5f, 1.5f, 1.5f));
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,-0.5f, +0.5f, 0.5f, 1.5f));
					List solidPolygon=getSPListfromRect(0.0f, 0.0f, 1.0f, 1.0f);
					ret.add(new FuncyImageDescription(solidPolygon,null,null,solidMasks));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,-0.5f, -0.5f, 0.5f, 0.5f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));					
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,+0.5f, -0.5f, 1.5f, 0.5f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));					
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,+0.5f, +0.5f, 1.5f, 1.5f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));										
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,-0.5f, +0.5f, 0.5f, 1.5f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));										
				}
				break;
			}
			// One heart mask covering the whole frame with a full inset on every side.
			case 48:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_heart,0f,0f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				break;
			}
			// Two heart masks: the first spans 0.5 to 1 on both axes (centre 0.75, size 0.5), and
			// the second spans 0 to 0.85 (centre 0.425, size 0.85).
			case 49:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_heart,0.5f,0.5f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_heart,0.0f,0.0f,0.85f,0.85f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				break;
			}
			
			// One star mask covering the whole frame.
			case 50:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_star,0.0f,0.0f,1.0f,1.0f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));					
				}
				break;
			}
			
			// Two masks built directly with centres (0.3233333,0.5) and (0.6766667,0.5), each
			// 0.6466666 wide and full height. The first spans x 0 to 0.6466666 and the second
			// 0.3533334 to 1, so they overlap in the middle.
			case 51:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_sp51_1,0.3233333f,0.5f,0.6466666f,1f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));					
				}
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_sp51_2,0.6766667f,0.5f,0.6466666f,1f));
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));					
				}
				
				break;
			}
			// Five pieces: three on the left sharing the points (0.33333334,0.2) and
			// (0.33333334,0.8) with a middle piece that reaches (0.75,0.5), and two right pieces,
			// each running from a corner special point to special point 18 or 19.
			case 52:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(new ScalablePoint(0.5,0,-0.5*root2,1));
					solidPolygon.add(new ScalablePoint(0.33333334f,0.2f,-0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0.0,0.25,+1,-0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.33333334f,0.2f,-0.5,+0.5));
					solidPolygon.add(new ScalablePoint(0,0.25,1,0.5));
					solidPolygon.add(new ScalablePoint(0,0.75,1,-0.5));
					solidPolygon.add(new ScalablePoint(0.33333334f,0.8f,-0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0.75,0.5,-0.5,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(new ScalablePoint(0,0.75,1,0.5));
					solidPolygon.add(new ScalablePoint(0.33333334f,0.8f,-0.5,0.5));
					solidPolygon.add(new ScalablePoint(0.5,1,-0.5*root2,-1));				
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(new ScalablePoint(0.5,0.0,+0.5,1));
					solidPolygon.add(new ScalablePoint(0.33333334f,0.2f,+0.5,0));
					solidPolygon.add(new ScalablePoint(0.75,0.5,+0.5,-0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(18));			
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(new ScalablePoint(0.5,1,+0.5,-1));
					solidPolygon.add(new ScalablePoint(0.33333334f,0.8f,+0.5,0));
					solidPolygon.add(new ScalablePoint(0.75,0.5,+0.5,+0.5));
					solidPolygon.add(ScalablePoint.getSpecialPoint(19));			
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}								
				break;
			}
			// Four triangles around a central quadrilateral (0.35,0.25), (0.75,0.35), (0.65,0.75),
			// (0.25,0.65). The quadrilateral has zero offsets, and each triangle's inner vertex is
			// offset by one thickness away from it. This case's blocks have no enclosing brace;
			// the break after them ends the case.
			case 53:
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0,0,+2,+1));
					solidPolygon.add(new ScalablePoint(1,0,-2,+1));
					solidPolygon.add(new ScalablePoint(0.75,0.35,0,-1));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(1,0,-1,+2));
					solidPolygon.add(new ScalablePoint(1,1,-1,-2));
					solidPolygon.add(new ScalablePoint(0.65,0.75,+1,0));
					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(1,1,-2,-1));
					solidPolygon.add(new ScalablePoint(0,1,+2,-1));
					solidPolygon.add(new ScalablePoint(0.25,0.65,0,+1));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0,0,+1,+2));
					solidPolygon.add(new ScalablePoint(0,1,+1,-2));
					solidPolygon.add(new ScalablePoint(0.35,0.25,-1,0));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.35,0.25,0,0));
					solidPolygon.add(new ScalablePoint(0.75,0.35,0,0));
					solidPolygon.add(new ScalablePoint(0.65,0.75,0,0));
					solidPolygon.add(new ScalablePoint(0.25,0.65,0,0));						
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				
				break;
			// Four corner pieces and a central hexagon through (0.5,0.2), (1,1/3), (1,2/3),
			// (0.5,0.8), (0,2/3) and (0,1/3). Each corner piece shares two hexagon vertices and
			// uses offsets of the opposite sign there.
			case 54:
			{				
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(0));
					solidPolygon.add(ScalablePoint.getSpecialPoint(16));
					solidPolygon.add(new ScalablePoint(0.5,0.2f,-0.5,-0.5));
					solidPolygon.add(new ScalablePoint(0.0f,0.33333334f,1,-0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(1));
					solidPolygon.add(ScalablePoint.getSpecialPoint(17));
					solidPolygon.add(new ScalablePoint(0.5,0.2f,+0.5,-0.5));
					solidPolygon.add(new ScalablePoint(1.0f,0.33333334f,-1,-0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(2));
					solidPolygon.add(ScalablePoint.getSpecialPoint(20));
					solidPolygon.add(new ScalablePoint(0.5,0.8f,+0.5,+0.5));
					solidPolygon.add(new ScalablePoint(1.0f,0.6666667f,-1,+0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(ScalablePoint.getSpecialPoint(3));
					solidPolygon.add(ScalablePoint.getSpecialPoint(21));
					solidPolygon.add(new ScalablePoint(0.5,0.8f,-0.5,+0.5));
					solidPolygon.add(new ScalablePoint(0.0f,0.6666667f,1,+0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5,0.2f,0.0,+0.5));
					solidPolygon.add(new ScalablePoint(1.0f,0.33333334f,-1,+0.5));
					solidPolygon.add(new ScalablePoint(1.0f,0.6666667f,-1,-0.5));
					solidPolygon.add(new ScalablePoint(0.5,0.8f,0.0,-0.5));
					solidPolygon.add(new ScalablePoint(0.0f,0.6666667f,1,-0.5));
					solidPolygon.add(new ScalablePoint(0.0f,0.33333334f,1,+0.5));					
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}				
				break;
			}
			
			// Two circles centred on opposite corners, (0,0) and (1,1), each of size 2/root2,
			// about 1.414, so the radius is about 0.707, the corner-to-centre distance of a unit
			// square. They use the constructor form with four extra zero arguments.
			case 55:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_circle,0.0f,0.0f,2/root2,2/root2,0f,0f,0f,0f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_circle,1.0f,1.0f,2/root2,2/root2,0f,0f,0f,0f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}

				break;
			}
			
			// Four mask quarters whose rectangles overlap across the middle: the top-left reaches
			// x 0.66 and the bottom-right starts at 0.34.
			case 56:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp56_1,0.0f,0.0f,0.66f,0.5f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp56_2,0.5f,0.0f,1f,0.5f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp56_3,0.00f,0.5f,0.5f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp56_4,0.34f,0.5f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
			
			// Four quadrant masks with two images alternating: mask_sp57_1 in the top-left and
			// bottom-right, mask_sp57_2 in the other two.
			case 57:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp57_1,0.0f,0.0f,0.5f,0.5f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp57_2,0.5f,0.0f,1f,0.5f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp57_1,0.5f,0.5f,1f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_sp57_2,0.00f,0.5f,0.5f,1f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}
				break;
			}
			
			// One circle over the whole frame with a full inset on every side; the five-argument
			// form keeps the default stretchType.
			case 58:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(getSMFromRect(R.drawable.mask_circle,0.0f,0.0f,1.0f,1.0f));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}				
				break;
			}
			
			// One triangle with its apex at (0.5,0.1) and its base at y 0.9 from x 0.1 to 0.9;
			// each offset argument points into the triangle.
			case 59:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5f,0.1f,0,1.0f));
					solidPolygon.add(new ScalablePoint(0.1f,0.9f,1.0f,-1.0f));
					solidPolygon.add(new ScalablePoint(0.9f,0.9f,-1.0f,-1.0f));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}				
				break;				
			}
			
			// The triangle of case 59 upside down, with its apex at (0.5,0.9).
			case 60:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5f,0.9f,0,-1.0f));
					solidPolygon.add(new ScalablePoint(0.1f,0.1f,1.0f,1.0f));
					solidPolygon.add(new ScalablePoint(0.9f,0.1f,-1.0f,1.0f));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}				
				break;
			}
			// One diamond with its vertices 0.1 from each edge at the midpoints; the offsets point
			// inward.
			case 61:
			{
				{
					List solidPolygon=new ArrayList();
					solidPolygon.add(new ScalablePoint(0.5f,0.1f,0,1.0f));
					solidPolygon.add(new ScalablePoint(0.9f,0.5f,-1.0f,0));
					solidPolygon.add(new ScalablePoint(0.5f,0.9f,0,-1.0f));
					solidPolygon.add(new ScalablePoint(0.1f,0.5f,1.0f,0));
					ret.add(new FuncyImageDescription(solidPolygon,null,null,null));
				}				
				break;				
			}
			// One centred hexagon mask, 0.783 wide and 0.9 tall, built with the six-argument
			// constructor.
			case 62:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_hexagonal_1,0.5f,0.5f,0.783f,0.9f,0));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}				
				break;				
			}
			// The hexagon of case 62 with another image and the sizes swapped, 0.9 wide and 0.783
			// tall.
			case 63:
			{
				{
					List solidMasks=new ArrayList();
					solidMasks.add(new ScalableMask(R.drawable.mask_hexagonal_2,0.5f,0.5f,0.9f,0.783f,0));				
					ret.add(new FuncyImageDescription(null,null,solidMasks,null));
				}				
				break;				
			}
		}		
		
		// An index without a case reaches here with ret still empty.
		return ret;
	}
	// Edge insets are a full line thickness on the outer border and half of it inside.
	public static ScalableMask getSMFromRect(int resource, float x1, float y1, float x2, float y2)
	{
		// The mask is stored as a centre and size, not corners: 0.25 to 0.75 becomes centre 0.5,
		// size 0.5.
		ScalableMask ret=new ScalableMask(resource,(x2+x1)/2.0f,(y2+y1)/2.0f,x2-x1,y2-y1);
		// The border test is an exact float compare with 0 or 1, so a rectangle that reaches past
		// the frame, such as x1 = -0.5, counts as inner and gets 0.5.
		ret.srLeft=x1==0?1:0.5f;
		ret.srTop=y1==0?1:0.5f;
		// The right and bottom values are negative because drawMask adds all four: with thick 4,
		// x1 = 0 and x2 = 0.5, the left edge moves in by 4 and the right edge in by 2.
		ret.srRight=x2==1?-1:-0.5f;
		ret.srBottom=y2==1?-1:-0.5f;
		return ret;
	}
	
	/**
	 * Same as the five-argument form but also sets stretchType. drawMask reads 0 as scaling both
	 * sizes by the frame's shorter side, so the image keeps its aspect.
	 */
	public static ScalableMask getSMFromRect(int resource, float x1, float y1, float x2, float y2, int stretchType)
	{
		ScalableMask ret=new ScalableMask(resource,(x2+x1)/2.0f,(y2+y1)/2.0f,x2-x1,y2-y1);
		ret.srLeft=x1==0?1:0.5f;
		ret.srTop=y1==0?1:0.5f;
		ret.srRight=x2==1?-1:-0.5f;
		ret.srBottom=y2==1?-1:-0.5f;
		ret.stretchType=stretchType;
		return ret;
	}
	
	/**
	 * Returns the corners (x1,y1), (x2,y1), (x2,y2), (x1,y2) with offset arguments of magnitude 1
	 * on an edge that lies exactly on the frame border and 0.5 elsewhere, signed toward the
	 * rectangle's inside. As a solid polygon the rectangle shrinks by these amounts; drawMask
	 * subtracts them for erase polygons, so the same list then grows outward.
	 */
	public static List getSPListfromRect(float x1, float y1, float x2, float y2)
	{
		List ret=new ArrayList();
		ret.add(new ScalablePoint(x1,y1,x1==0?1.0:0.5,y1==0?+1.0:+0.5));
		ret.add(new ScalablePoint(x2,y1,x2==1?-1.0:-0.5,y1==0?+1.0:+0.5));
		ret.add(new ScalablePoint(x2,y2,x2==1?-1.0:-0.5,y2==1?-1.0:-0.5));
		ret.add(new ScalablePoint(x1,y2,x1==0?1.0:0.5,y2==1?-1.0:-0.5));
		return ret;
	}
	
	/**
	 * Longer side, in pixels, of the bitmap that isPointInThis draws into.
	 */
	static final int vsz=200;
	/**
	 * Shared by every instance and replaced on each isPointInThis call rather than reused.
	 */
	static Bitmap _bitmap;
	static Canvas _canvas;
	/**
	 * Paint for hit testing only; isPointInThis sets its anti-alias flag and colour before each
	 * draw.
	 */
	static Paint _paint=new Paint();
		
	/**
	 * Draws at canvas coordinates from 0,0, reading only destRect's width and height; its left and
	 * top are never applied. Solid parts use the caller's paint as given, then erase parts are
	 * drawn with DST_OUT, and the paint's previous transfer mode is put back at the end. The
	 * parameters _canvas and _paint hide the static fields of the same name.
	 */
	public void drawMask(Canvas _canvas, RectF destRect, Paint _paint)
	{
		double db;
		
		// Line thickness in pixels: the fraction lineThinkness times the longer side, e.g. 0.01 on
		// 400x200 gives 4.
		float thick=WorkSpace.lineThinkness*Math.max(destRect.width(),destRect.height());
		
		// Each vertex lands at x*width + thick*drx and y*height + thick*dry; on the 400x200
		// example a corner at (0,0) with drx and dry 1 sits at (4,4).
		if (solidPolygon!=null && solidPolygon.size()>0)
		{										
			android.graphics.Path mpath=new android.graphics.Path();
			db=((ScalablePoint)solidPolygon.get(0)).x;
			db*=destRect.width();
			db+=thick*((ScalablePoint)solidPolygon.get(0)).drx;
			float xx=(float)db;
			db=((ScalablePoint)solidPolygon.get(0)).y;
			db*=destRect.height();
			db+=thick*((ScalablePoint)solidPolygon.get(0)).dry;
			float yy=(float)db;							
			mpath.moveTo(xx, yy);								
			// Vertices after the first are joined in list order, so the list order must trace the
			// outline without crossing.
			for (int k=1;k<solidPolygon.size();++k)
			{
				db=((ScalablePoint)solidPolygon.get(k)).x;
				db*=destRect.width();
				db+=thick*((ScalablePoint)solidPolygon.get(k)).drx;
				float pxx=(float)db;
				db=((ScalablePoint)solidPolygon.get(k)).y;
				db*=destRect.height();
				db+=thick*((ScalablePoint)solidPolygon.get(k)).dry;
				float pyy=(float)db;
				mpath.lineTo(pxx, pyy);
			}
			// The first vertex is computed again and appended so the outline ends where it began.
			db=((ScalablePoint)solidPolygon.get(0)).x;
			db*=destRect.width();
			db+=thick*((ScalablePoint)solidPolygon.get(0)).drx;
			xx=(float)db;
			db=((ScalablePoint)solidPolygon.get(0)).y;
			db*=destRect.height();
			db+=thick*((ScalablePoint)solidPolygon.get(0)).dry;
			yy=(float)db;							
			mpath.lineTo(xx, yy);								
			_canvas.drawPath(mpath, _paint);
		}
		if (solidMasks!=null && solidMasks.size()>0)
		{										
			Iterator it=solidMasks.iterator();
			while (it.hasNext())
			{
				final ScalableMask sm=(ScalableMask)it.next();
				RectF drawRect=new RectF();
				
				// stretchType 0 uses the shorter side for both axes; any other value stretches to
				// the frame. On 400x200 a size 0.5 mask becomes 100x100 with 0 and 200x100
				// otherwise.
				final float unitw=sm.stretchType==0?Math.min(destRect.width(),destRect.height()):destRect.width();
				final float unith=sm.stretchType==0?Math.min(destRect.width(),destRect.height()):destRect.height();
				
				// Centres still scale by the full width and height, so a centred circle with
				// stretchType 0 on 400x200 spans x 150 to 250 and y 50 to 150 before insets.
				drawRect.left=sm.centerx*destRect.width()-sm.sizew/2.0f*unitw;
				// With the values getSMFromRect sets, srRight and srBottom are negative, so adding
				// all four shrinks the rectangle on each side.
				drawRect.left+=sm.srLeft*thick;
				
				drawRect.top=sm.centery*destRect.height()-sm.sizeh/2.0f*unith;
				drawRect.top+=sm.srTop*thick;
				
				drawRect.right=sm.centerx*destRect.width()+(sm.sizew/2.0f)*unitw;				
				drawRect.right+=sm.srRight*thick;
				
				drawRect.bottom=sm.centery*destRect.height()+(sm.sizeh/2.0f)*unith;
				drawRect.bottom+=sm.srBottom*thick;
				
				// The whole source bitmap is stretched into drawRect, so its aspect follows
				// drawRect.
				_canvas.drawBitmap(sm.maskBmp, new Rect(0,0,sm.maskBmp.getWidth(),sm.maskBmp.getHeight()), drawRect, _paint);
				
			}
			// Same value as thick. The border is cleared only in this branch, so cells made only
			// of polygons depend on their vertex offsets for the outer margin.
			float thickness=WorkSpace.lineThinkness*Math.max(destRect.width(), destRect.height());
			if (thickness>0)
			{
				// Clear a border strip of line thickness along all four edges.
				Xfermode restore=_paint.getXfermode(); 
			    // DST_OUT removes destination pixels wherever the strip is drawn, whatever the
			    // paint colour.
			    _paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
								
				// Left strip: thickness wide and full height.
				Path activation=new Path();
	            activation.moveTo(0, 0);
	            activation.lineTo(0, destRect.height());
	            activation.lineTo(thickness, destRect.height());
	            activation.lineTo(thickness, 0);
	            activation.lineTo(0, 0);	            
	            _canvas.drawPath(activation,_paint);
				
				// Top strip: full width and thickness high.
				activation=new Path();
	            activation.moveTo(0, 0);
	            activation.lineTo(destRect.width(), 0);
	            activation.lineTo(destRect.width(), thickness);
	            activation.lineTo(0,thickness);
	            activation.lineTo(0, 0);	            
	            _canvas.drawPath(activation,_paint);
	            
	            // Right strip, ending at the right edge.
	            activation=new Path();
	            activation.moveTo(destRect.width(), 0);
	            activation.lineTo(destRect.width(), destRect.height());
	            activation.lineTo(destRect.width()-thickness, destRect.height());
	            activation.lineTo(destRect.width()-thickness, 0);
	            activation.lineTo(destRect.width(), 0);	            
	            _canvas.drawPath(activation,_paint);
	            
	            // Bottom strip, ending at the bottom edge.
	            activation=new Path();
	            activation.moveTo(0, destRect.height());
	            activation.lineTo(destRect.width(), destRect.height());
	            activation.lineTo(destRect.width(), destRect.height()-thickness);
	            activation.lineTo(0, destRect.height()-thickness);
	            activation.lineTo(0, destRect.height());	            
	            _canvas.drawPath(activation,_paint);

	            
			    // The caller's mode is restored here so the erase phase below saves and restores
			    // that mode, not DST_OUT.
			    _paint.setXfermode(restore);
			}				
		}
		
		// Erase shapes are grown outwards by the line thickness and cut out of what was drawn.
		Xfermode restore=_paint.getXfermode(); 
	    // Set even when there is nothing to erase; the saved mode is put back at the end in either
	    // case.
	    _paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		// Offsets are subtracted here: an inner corner at x 0.25 with drx 0.5 moves to 0.25*width
		// - 0.5*thick, outward. Together with the matching solid cell's half inset, the gap is one
		// full thickness.
		if (erasePolygon!=null && erasePolygon.size()>0)
		{										
			android.graphics.Path mpath=new android.graphics.Path();
			db=((ScalablePoint)erasePolygon.get(0)).x;
			db*=destRect.width();
			db-=thick*((ScalablePoint)erasePolygon.get(0)).drx;
			float xx=(float)db;
			db=((ScalablePoint)erasePolygon.get(0)).y;
			db*=destRect.height();
			db-=thick*((ScalablePoint)erasePolygon.get(0)).dry;
			float yy=(float)db;
			mpath.moveTo(xx, yy);								
			for (int k=1;k<erasePolygon.size();++k)
			{
				db=((ScalablePoint)erasePolygon.get(k)).x;
				db*=destRect.width();
				db-=thick*((ScalablePoint)erasePolygon.get(k)).drx;
				float pxx=(float)db;
				db=((ScalablePoint)erasePolygon.get(k)).y;
				db*=destRect.height();
				db-=thick*((ScalablePoint)erasePolygon.get(k)).dry;
				float pyy=(float)db;									
				mpath.lineTo(pxx, pyy);
			}
			db=((ScalablePoint)erasePolygon.get(0)).x;
			db*=destRect.width();
			db-=thick*((ScalablePoint)erasePolygon.get(0)).drx;
			xx=(float)db;
			db=((ScalablePoint)erasePolygon.get(0)).y;
			db*=destRect.height();
			db-=thick*((ScalablePoint)erasePolygon.get(0)).dry;
			yy=(float)db;
			mpath.lineTo(xx, yy);								
			_canvas.drawPath(mpath, _paint);							
		}
		// Rectangles are built as for solid masks, but the insets are subtracted, so the cut-out
		// grows by the amount a solid mask would shrink.
		if (eraseMasks!=null && eraseMasks.size()>0)
		{										
			Iterator it=eraseMasks.iterator();
			while (it.hasNext())
			{
				ScalableMask sm=(ScalableMask)it.next();
				RectF drawRect=new RectF();			
				final float unitw=sm.stretchType==0?Math.min(destRect.width(),destRect.height()):destRect.width();
				final float unith=sm.stretchType==0?Math.min(destRect.width(),destRect.height()):destRect.height();
							
				drawRect.left=sm.centerx*destRect.width()-sm.sizew/2.0f*unitw;				
				drawRect.left-=sm.srLeft*thick;
				
				drawRect.top=sm.centery*destRect.height()-sm.sizeh/2.0f*unith;
				drawRect.top-=sm.srTop*thick;
				
				drawRect.right=sm.centerx*destRect.width()+(sm.sizew/2.0f)*unitw;
				drawRect.right-=sm.srRight*thick;
				
				drawRect.bottom=sm.centery*destRect.height()+(sm.sizeh/2.0f)*unith;										
				drawRect.bottom-=sm.srBottom*thick;
				
				// Under DST_OUT the mask image's alpha decides how much is removed; its colour
				// does not matter.
				_canvas.drawBitmap(sm.maskBmp, new Rect(0,0,sm.maskBmp.getWidth(),sm.maskBmp.getHeight()), drawRect, _paint);
				
			}							
		}
		// Leaves the caller's paint with the transfer mode it had on entry.
		_paint.setXfermode(restore);		
	}
	
	/**
	 * Cache keys for getRect; the starting -1 makes the first call compute unless the real values
	 * are also -1.
	 */
	private float usedThick=-1;
	private int usedWidth=-1;
	private int usedHeight=-1;
	/**
	 * getRect returns this same object every time, so a caller that changes it changes the cached
	 * bounds too.
	 */
	private RectF ret=new RectF();
	/**
	 * Bounds in WorkSpace pixels of the solid polygon vertices and solid mask rectangles, with the
	 * same thickness offsets drawMask applies, clamped to the workspace. Erase parts and the
	 * border strips are not taken into account, so the result can be larger than the visible cell.
	 */
	public RectF getRect()
	{		
		// Cached until line thickness or workspace size changes.
		if (WorkSpace.lineThinkness==usedThick &&
			usedWidth==WorkSpace.width &&
			usedHeight==WorkSpace.height)
		{
			// Served from the cache only while lineThinkness, width and height all equal the
			// values recorded at the last computation.
			return ret;
		}
		
		usedThick=WorkSpace.lineThinkness;
		usedWidth=WorkSpace.width;
		usedHeight=WorkSpace.height;
		
		// Starts inverted so the first point sets every side. With no solid parts it stays
		// inverted: left = width, right = 0, top = height, bottom = 0.
		ret.left=WorkSpace.width;
		ret.right=0;
		ret.top=WorkSpace.height;
		ret.bottom=0;
		
		// Same thickness formula as drawMask, but from WorkSpace's size instead of destRect's.
		float thick=WorkSpace.lineThinkness*Math.max(WorkSpace.width,WorkSpace.height);
		
		if (solidPolygon!=null && solidPolygon.size()>0)
		{
			Iterator alit=solidPolygon.iterator();
			while(alit.hasNext())
			{
				ScalablePoint sp=(ScalablePoint)alit.next();
				// Only vertices are measured, which is enough for a straight-edged polygon since
				// its extremes are at vertices.
				double a=sp.x*WorkSpace.width+thick*sp.drx;
				float x=(float)a;
				a=sp.y*WorkSpace.height+thick*sp.dry;
				float y=(float)a;
				ret.left=Math.min(ret.left, x);
				ret.top=Math.min(ret.top, y);
				ret.right=Math.max(ret.right, x);
				ret.bottom=Math.max(ret.bottom, y);
			}
		}
		if (solidMasks!=null && solidMasks.size()>0)
		{
			Iterator alit=solidMasks.iterator();
			while(alit.hasNext())
			{
				ScalableMask sm=(ScalableMask)alit.next();
				RectF drawRect=new RectF();
				
				// Same unit choice as drawMask, so stretchType 0 uses the shorter workspace side
				// for both axes.
				final float unitw=sm.stretchType==0?Math.min(WorkSpace.width,WorkSpace.height):WorkSpace.width;
				final float unith=sm.stretchType==0?Math.min(WorkSpace.width,WorkSpace.height):WorkSpace.height;
				
				drawRect.left=sm.centerx*WorkSpace.width-sm.sizew/2.0f*unitw;
				drawRect.left+=sm.srLeft*thick;				
				drawRect.top=sm.centery*WorkSpace.height-sm.sizeh/2.0f*unith;
				drawRect.top+=sm.srTop*thick;
				drawRect.right=sm.centerx*WorkSpace.width+(sm.sizew/2.0f)*unitw;				
				drawRect.right+=sm.srRight*thick;
				drawRect.bottom=sm.centery*WorkSpace.height+(sm.sizeh/2.0f)*unith;
				drawRect.bottom+=sm.srBottom*thick;				
				ret.left=Math.min(ret.left, drawRect.left);
				ret.top=Math.min(ret.top, drawRect.top);
				ret.right=Math.max(ret.right, drawRect.right);
				ret.bottom=Math.max(ret.bottom, drawRect.bottom);
								
			}
		}
		
		// Clamping keeps masks that reach past the frame, such as the corner circles spanning -0.5
		// to 0.5, from giving negative bounds.
		ret.left=Math.max(0, ret.left);			
		ret.top=Math.max(0,ret.top);
		ret.right=Math.min(WorkSpace.width,ret.right);
		ret.bottom=Math.min(WorkSpace.height,ret.bottom);
		
		return ret;
	}
	
	// Hit test: renders the mask into a small bitmap and samples the scaled point.
	public boolean isPointInThis(Point p)
	{
		try {
			// Scales so the longer side becomes vsz pixels: 1000x600 gives scale 0.2 and a 200x120
			// bitmap.
			float scale=vsz/(float)Math.max(WorkSpace.width,WorkSpace.height);
			// Math.max keeps each side at least one pixel, since createBitmap rejects a zero size.
			int bw=Math.max(1,Math.round(WorkSpace.width*scale));
			int bh=Math.max(1,Math.round(WorkSpace.height*scale));
			_bitmap=Bitmap.createBitmap(bw,bh,Bitmap.Config.ARGB_8888);
			_canvas=new Canvas(_bitmap);
			_paint.setAntiAlias(true);
			// Clears to fully transparent, so a pixel left at 0 is outside the cell.
			_canvas.drawARGB(0, 0, 0, 0);
			// Opaque white makes every painted pixel non-zero.
			_paint.setColor(0xFFFFFFFF);
			// Uses the same drawing as the frame itself, so erase parts and border strips also
			// shape the hit area.
			drawMask(_canvas, new RectF(0, 0, bw, bh), _paint);
			// In the 1000x600 example the point (500,300) samples pixel (100,60); the int cast
			// truncates toward zero.
			int pX=(int)(p.x*scale);
			int pY=(int)(p.y*scale);
			// Only the upper bounds are tested; a negative coordinate makes getPixel throw, and
			// the catch below then returns false.
			if (!(pX<_bitmap.getWidth() && pY<_bitmap.getHeight()))
			{
				return false;
			}
			int col=_bitmap.getPixel(pX, pY);
			// Any non-zero ARGB value counts as inside, including faint anti-aliased edge pixels.
			if (col==0) return false;
			else return true;
		}
		catch (Exception e)
		{
			// Exceptions are printed and the point is reported as outside.
			e.printStackTrace();
		}
		return false;
	}
}
