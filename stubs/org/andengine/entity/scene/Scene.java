// Stand-in for AndEngine's Scene: an entity that hands touches to its registered areas.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener onSceneTouchListener;

	public void registerTouchArea(ITouchArea pArea) {
		// Duplicates are skipped here, while AndEngine adds the area again.
		if (!touchAreas.contains(pArea)) {
			touchAreas.add(pArea);
		}
	}

	public boolean unregisterTouchArea(ITouchArea pArea) {
		return touchAreas.remove(pArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		onSceneTouchListener = pListener;
	}

	// Last registered area first; local coordinates are inside the shape, divided by its scale.
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		float x = pEvent.getX();
		float y = pEvent.getY();
		List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			if (!area.contains(x, y)) {
				continue;
			}
			float localX = x;
			float localY = y;
			// Only position and scale are undone here; AndEngine's conversion also undoes
			// rotation.
			if (area instanceof Entity) {
				Entity e = (Entity) area;
				float left = e.getX() + e.getScaleCenterX() * (1 - e.getScaleX());
				float top = e.getY() + e.getScaleCenterY() * (1 - e.getScaleY());
				localX = e.getScaleX() == 0 ? 0 : (x - left) / e.getScaleX();
				localY = e.getScaleY() == 0 ? 0 : (y - top) / e.getScaleY();
			}
			if (area.onAreaTouched(pEvent, localX, localY)) {
				return true;
			}
		}
		if (onSceneTouchListener != null) {
			return onSceneTouchListener.onSceneTouchEvent(this, pEvent);
		}
		return false;
	}
}
