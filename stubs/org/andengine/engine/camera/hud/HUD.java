// Stand-in for AndEngine's HUD: a scene that stays on top of the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
