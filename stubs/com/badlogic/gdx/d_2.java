// Stands in for libGDX's ApplicationListener (obfuscated d_2): create, resize, render, pause, resume, dispose.
package com.badlogic.gdx;

public interface d_2 {
    void a();
    void a(int width, int height);
    void b();
    void c();
    void d();
    void e();
}
