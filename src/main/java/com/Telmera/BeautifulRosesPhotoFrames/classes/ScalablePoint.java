/*
 * Holds a point in the unit square (x, y) together with a direction pair (drx, dry), both
 * defaulting to the origin and (1, 1). The static lookup getSpecialPoint is a fixed table that
 * builds a new instance for each index from 0 to 27, and it falls back to the index-0 value for
 * any other index.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

/**
 * {@link ScalablePoint} describes a point together with its direction vector.
 */
public class ScalablePoint {
	/* 点的X坐标 */
	public double x=0;	
	/* 点的Y坐标 */
	public double y=0;	
	/* 点的X方向向量 */
	public double drx=1;	
	/* 点的Y方向向量 */
	public double dry=1;	

	/**
	 * Copies all four doubles as given. The float overload below widens each argument to double
	 * before storing it.
	 */
	public ScalablePoint(double x, double y, double drx, double dry) {
		this.x=x;this.y=y;this.drx=drx;this.dry=dry;
	}	
	public ScalablePoint(float x, float y, float drx, float dry) {
		this.x=x;this.y=y;this.drx=drx;this.dry=dry;
	}
	/**
	 * 为每个特殊顶点编号返回预设的坐标和方向向量，未知编号返回编号0的值。
	 * */
	public static ScalablePoint getSpecialPoint(int n){
		// Computes √2 once, so 0.5*o is about 0.707 in the direction entries that use it.
		double o=Math.sqrt(2);

		switch(n){
		// Indices 0–3 sit on the four corners of the unit square, counter-clockwise from the
		// origin, and each direction's signs point back into the square.
		case 0:return new ScalablePoint(0f, 0f, 1f, 1f);
		case 1:return new ScalablePoint(1f, 0f, -1f, 1f);
		case 2:return new ScalablePoint(1f, 1f, -1f, -1f);
		case 3:return new ScalablePoint(0f, 1f, 1f, -1f);
		case 4:return new ScalablePoint(0, 0, 1+0.5*o, 1);
		case 5:return new ScalablePoint(1f, 0f, -1-0.5*o, 1f);
		case 6:return new ScalablePoint(0.5, 0.5, 0, -0.5*o);
		case 7:return new ScalablePoint(1f, 0f, -1f, 1+0.5*o);
		case 8:return new ScalablePoint(1, 1, -1f, -1-0.5*o);
		case 9:return new ScalablePoint(0.5, 0.5, 0.5*o, 0);
		case 10:return new ScalablePoint(1f, 1f, -1-0.5*o, -1f);
		case 11:return new ScalablePoint(0f, 1f, 1+0.5*o, -1f);
		case 12:return new ScalablePoint(0.5, 0.5, 0, 0.5*o);
		case 13:return new ScalablePoint(0, 0, 1, 1+0.5*o);
		case 14:return new ScalablePoint(0f, 1f, 1f, -1-0.5*o);
		case 15:return new ScalablePoint(0.5, 0.5, -0.5*o, 0);
		case 16:return new ScalablePoint(0.5, 0, -0.5, 1);
		case 17:return new ScalablePoint(0.5, 0, 0.5, 1);
		case 18:return new ScalablePoint(1, 0.5, -1, -0.5);
		case 19:return new ScalablePoint(1, 0.5, -1, 0.5);
		case 20:return new ScalablePoint(0.5, 1, 0.5, -1);
		case 21:return new ScalablePoint(0.5, 1, -0.5, -1);
		case 22:return new ScalablePoint(0, 0.5, 1, 0.5);
		case 23:return new ScalablePoint(0, 0.5, 1, -0.5);	
		case 24:return new ScalablePoint(0.5, 0.5, -0.5, -0.5);
		case 25:return new ScalablePoint(0.5, 0.5, 0.5, -0.5);
		case 26:return new ScalablePoint(0.5, 0.5, 0.5, 0.5);
		case 27:return new ScalablePoint(0.5, 0.5, -0.5, 0.5);
		// Any unknown index, including negatives, gets a fresh copy of point 0 instead of null.
		default:return new ScalablePoint(0f, 0f, 1f, 1f);				
		}
	}

}
