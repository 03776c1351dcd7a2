// Stand-in for the Estimote SDK: no radio; beacons handed to deliver() go to the ranging listener.
package com.estimote.sdk;

public class Region {
	private final String proximityUUID;
	private final Integer major;
	private final Integer minor;

	public Region(String pIdentifier, String pProximityUUID, Integer pMajor, Integer pMinor) {
		proximityUUID = pProximityUUID;
		major = pMajor;
		minor = pMinor;
	}





	// A null field matches anything; the UUID is compared ignoring case.
	public boolean matches(Beacon pBeacon) {
		if (proximityUUID != null && !proximityUUID.equalsIgnoreCase(pBeacon.getProximityUUID())) {
			return false;
		}
		if (major != null && major.intValue() != pBeacon.getMajor()) {
			return false;
		}
		return minor == null || minor.intValue() == pBeacon.getMinor();
	}
}
