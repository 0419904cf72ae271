// Stands in for libGDX's ApplicationAdapter: every callback does nothing.
package com.badlogic.gdx;

public abstract class ApplicationAdapter implements ApplicationListener {
    public void create() {}
    public void resize(int width, int height) {}
    public void render() {}
    public void pause() {}
    public void resume() {}
    public void dispose() {}
}
