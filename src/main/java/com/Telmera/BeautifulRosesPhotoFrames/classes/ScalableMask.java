/*
 * Bundles a mask bitmap, decoded from an Android resource id, with its placement (centre and
 * size), a stretch mode and a stretchable rectangle. Every constructor decodes the bitmap at once
 * through WorkSpace.workLayer's resources, so that field must be set before any instance is
 * created. Each instance holds its own decoded bitmap, even when two instances share a maskId.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;

public class ScalableMask
{
	public int maskId = 0;
	/**
	 * Only these two stretch modes are defined, but the constructors that take an int store any
	 * value unchecked.
	 */
	public static final int STRETCH_SHORT = 0;
	public static final int STRETCH_BOTH = 1;
	public int stretchType = STRETCH_BOTH;
	
	// position
	public float centerx = 0.5f;
	public float centery = 0.5f;
	
	// size
	public float sizew = 1.0f;
	public float sizeh = 1.0f;
	
	// stretchable rect
	public float srLeft = 1.0f;
	/**
	 * The defaults put srLeft above srRight and srTop above srBottom; the three constructors
	 * without rect arguments keep these values.
	 */
	public float srTop = 1.0f;
	public float srRight = -1.0f;
	public float srBottom = -1.0f;
	
	/**
	 * BitmapFactory.decodeResource returns null when the resource cannot be decoded, so this field
	 * can be null.
	 */
	public Bitmap maskBmp = null;
	
	/**
	 * Sets only maskId; position, size, stretch type and rect keep their defaults.
	 */
	public ScalableMask(int maskId)
	{
		this.maskId = maskId;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), this.maskId);
		
	}
	
	public ScalableMask(int maskId,float cx,float cy,float szw,float szh)
	{
		this.maskId = maskId;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), this.maskId);
		centerx = cx;
		centery = cy;
		sizew = szw;
		sizeh = szh;
	}
	
	public ScalableMask(int maskId,float cx,float cy,float szw,float szh,int stretchtype)
	{
		this.maskId = maskId;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), this.maskId);
		centerx = cx;
		centery = cy;
		sizew = szw;
		sizeh = szh;
		this.stretchType = stretchtype;
	}
	
	public ScalableMask(int maskId,float cx,float cy,float szw,float szh,float srl,float srT,float srR,float srB)
	{
		this.maskId = maskId;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), this.maskId);
		centerx = cx;
		centery = cy;
		sizew = szw;
		sizeh = szh;
		
		// stretchable rect
		srLeft = srl;
		srTop = srT;
		srRight = srR;
		srBottom = srB;
	}
	public ScalableMask(int maskId,float cx,float cy,float szw,float szh,float srl,float srT,float srR,float srB,int stretchType)
	{
		this.maskId = maskId;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.workLayer.getResources(), this.maskId);
		centerx = cx;
		centery = cy;
		sizew = szw;
		sizeh = szh;
		
		// stretchable rect
		srLeft = srl;
		srTop = srT;
		srRight = srR;
		srBottom = srB;
		this.stretchType = stretchType;
	}
}
