// Stands in for libGDX's ApplicationAdapter: every callback does nothing.
package com.badlogic.gdx;

public abstract class ApplicationAdapter implements ApplicationListener {
    public void a() {}
    public void a(int width, int height) {}
    public void b() {}
    public void c() {}
    public void d() {}
    public void e() {}
}
