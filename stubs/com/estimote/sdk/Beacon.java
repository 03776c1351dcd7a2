// Stand-in for the Estimote SDK: no radio; beacons handed to deliver() go to the ranging listener.
package com.estimote.sdk;

public class Beacon {
	private final String proximityUUID;
	private final String name;
	private final String macAddress;
	private final int major;
	private final int minor;
	private final int measuredPower;
	private final int rssi;

	public Beacon(String pProximityUUID, String pName, String pMacAddress, int pMajor, int pMinor, int pMeasuredPower, int pRssi) {
		proximityUUID = pProximityUUID;
		name = pName;
		macAddress = pMacAddress;
		major = pMajor;
		minor = pMinor;
		measuredPower = pMeasuredPower;
		rssi = pRssi;
	}

	public String getProximityUUID() {
		return proximityUUID;
	}

	public String getName() {
		return name;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getMeasuredPower() {
		return measuredPower;
	}

	public int getRssi() {
		return rssi;
	}
}
