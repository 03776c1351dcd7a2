// Stand-in for the Estimote SDK: no radio; beacons handed to deliver() go to the ranging listener.
package com.estimote.sdk;

public class Beacon {
	private final String proximityUUID;
	private final int major;
	private final int minor;

	public Beacon(String pProximityUUID, String pName, String pMacAddress, int pMajor, int pMinor, int pMeasuredPower, int pRssi) {
		proximityUUID = pProximityUUID;
		major = pMajor;
		minor = pMinor;
	}

	public String getProximityUUID() {
		return proximityUUID;
	}


	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}
}
