// Stand-in for AndEngine's IResolutionPolicy: a marker only.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
