// Stands in for libGDX's FitViewport (obfuscated utils.c.a_2): the world keeps its aspect ratio, centred with bars.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.l;

public class a_2 extends c {
    public a_2(float worldWidth, float worldHeight, l camera) {
        super(worldWidth, worldHeight, camera);
    }

    protected void fit(int width, int height) {
        float scale = Math.min(width / worldWidth, height / worldHeight);
        screenWidth = Math.round(worldWidth * scale);
        screenHeight = Math.round(worldHeight * scale);
        screenX = (width - screenWidth) / 2;
        screenY = (height - screenHeight) / 2;
    }
}
