// Stand-in for the Estimote SDK: no radio; beacons handed to deliver() go to the ranging listener.
package com.estimote.sdk;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BeaconManager {
	public interface RangingListener {
		void onBeaconsDiscovered(Region region, List<Beacon> beacons);
	}

	public interface ServiceReadyCallback {
		void onServiceReady();
	}

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Region> rangedRegions = new ArrayList<Region>();
	private RangingListener rangingListener;
	private boolean connected;

	public BeaconManager(Context pContext) {
		context = pContext;
	}

	public void setRangingListener(RangingListener pListener) {
		rangingListener = pListener;
	}

	// Marks the manager connected now and calls back on the main looper.
	public void connect(final ServiceReadyCallback pCallback) {
		connected = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (connected && pCallback != null) {
					pCallback.onServiceReady();
				}
			}
		});
	}

	public void startRanging(Region pRegion) {
		if (!connected) {
			throw new IllegalStateException("startRanging before connect");
		}
		if (!rangedRegions.contains(pRegion)) {
			rangedRegions.add(pRegion);
		}
	}

	public void stopRanging(Region pRegion) {
		rangedRegions.remove(pRegion);
	}

	public void disconnect() {
		rangedRegions.clear();
		connected = false;
	}

	// The stand-in's radio: each ranged region gets the beacons it matches.
	public void deliver(List<Beacon> pBeacons) {
		if (rangingListener == null) {
			return;
		}
		for (Region region : new ArrayList<Region>(rangedRegions)) {
			List<Beacon> found = new ArrayList<Beacon>();
			for (Beacon beacon : pBeacons) {
				if (region.matches(beacon)) {
					found.add(beacon);
				}
			}
			rangingListener.onBeaconsDiscovered(region, found);
		}
	}
}
