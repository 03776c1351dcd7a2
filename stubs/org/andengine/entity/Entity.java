// Stand-in for AndEngine's Entity: keeps state, draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class Entity {
	private float x;
	private float y;
	private float rotation;
	private float scaleX = 1;
	private float scaleY = 1;
	private float scaleCenterX;
	private float scaleCenterY;
	private float alpha = 1;
	private boolean visible = true;
	private int zIndex;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float pX) {
		x = pX;
	}

	public void setY(float pY) {
		y = pY;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	// Nothing reads the rotation centre, so it is not kept.
	public void setRotationCenter(float pX, float pY) {
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		scaleX = pScaleX;
		scaleY = pScaleY;
	}

	public float getScaleCenterX() {
		return scaleCenterX;
	}

	public float getScaleCenterY() {
		return scaleCenterY;
	}

	public void setScaleCenter(float pX, float pY) {
		scaleCenterX = pX;
		scaleCenterY = pY;
	}

	public void setScaleCenterY(float pY) {
		scaleCenterY = pY;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	// Nothing reads red, green or blue, so they are not kept.
	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		alpha = pAlpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setZIndex(int pZIndex) {
		zIndex = pZIndex;
	}

	public Entity getParent() {
		return parent;
	}

	/**
	 * An entity that already has a parent is moved here, whereas AndEngine throws
	 * IllegalStateException.
	 */
	public void attachChild(Entity pEntity) {
		if (pEntity.parent != null) {
			pEntity.parent.detachChild(pEntity);
		}
		children.add(pEntity);
		pEntity.parent = this;
	}

	public boolean detachChild(Entity pEntity) {
		if (!children.remove(pEntity)) {
			return false;
		}
		pEntity.parent = null;
		return true;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return children.get(pIndex);
	}

	// List.sort is stable, so equal zIndex keeps attach order.
	public void sortChildren() {
		Collections.sort(children, new Comparator<Entity>() {
			@Override
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.zIndex, b.zIndex);
			}
		});
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		updateHandlers.add(pHandler);
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	// Copies both lists first: handlers and children may attach or detach entities meanwhile.
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
