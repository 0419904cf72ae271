// Stands in for libGDX's ApplicationAdapter (obfuscated c_2): every callback does nothing.
package com.badlogic.gdx;

public abstract class c_2 implements d_2 {
    public void a() {}
    public void a(int width, int height) {}
    public void b() {}
    public void c() {}
    public void d() {}
    public void e() {}
}
