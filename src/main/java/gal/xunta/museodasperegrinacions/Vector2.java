/*
 * A mutable float pair. setI truncates toward zero, so 2.7 becomes 2.0, and Clone returns an
 * independent copy.
 */
package gal.xunta.museodasperegrinacions;

public class Vector2 {
	public float  X=0;
	public float  Y=0;
	public Vector2(float x, float y){
		X=x;
		Y=y;
	}
	public void setF (float  x, float  y){
		X=x;
		Y=y;
	}
	public void setI (float x, float y){
		X=(int)x;
		Y=(int)y;
	}	
	public Vector2 Clone(){
		return new Vector2(X,Y);
	}
}
