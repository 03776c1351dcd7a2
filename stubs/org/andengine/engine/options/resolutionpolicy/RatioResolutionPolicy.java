// Stand-in for AndEngine's RatioResolutionPolicy: a ratio the stand-in does not apply.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidth, float pHeight) {
	}
}
