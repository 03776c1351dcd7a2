/*
 * Holds one bearing value shared across threads; reads and writes take the same lock, starting at
 * 0.
 */
package gal.xunta.museodasperegrinacions;

public abstract class GlobalData
{
	private final static Object lock = new Object();
	private static float phoneR = 0.0f;
   
	public static void setBearing(final float r) 
	{
		synchronized (lock) 
		{
			phoneR = r;
		}
	}

	public static float getBearing() 
	{
		synchronized (lock)
		{
			return phoneR;
		}
	}
}
