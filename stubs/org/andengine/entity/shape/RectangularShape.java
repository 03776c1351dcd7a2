// Stand-in for AndEngine's RectangularShape: a sized, touchable entity that draws nothing.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class RectangularShape extends Entity implements ITouchArea {
	private float shapeWidth;
	private float shapeHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		shapeWidth = pWidth;
		shapeHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return shapeWidth;
	}

	public float getHeight() {
		return shapeHeight;
	}

	protected void setSize(float pWidth, float pHeight) {
		shapeWidth = pWidth;
		shapeHeight = pHeight;
	}

	public float getWidthScaled() {
		return shapeWidth * getScaleX();
	}

	public float getHeightScaled() {
		return shapeHeight * getScaleY();
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	/**
	 * Ignored here: nothing is mirrored, unlike AndEngine's Sprite.
	 */
	public void setFlippedHorizontal(boolean pFlipped) {
	}

	// The axis-aligned box after scaling about the scale centre; rotation is ignored.
	@Override
	public boolean contains(float pX, float pY) {
		float left = getX() + getScaleCenterX() * (1 - getScaleX());
		float top = getY() + getScaleCenterY() * (1 - getScaleY());
		float right = left + shapeWidth * getScaleX();
		float bottom = top + shapeHeight * getScaleY();
		return pX >= Math.min(left, right) && pX <= Math.max(left, right)
				&& pY >= Math.min(top, bottom) && pY <= Math.max(top, bottom);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
