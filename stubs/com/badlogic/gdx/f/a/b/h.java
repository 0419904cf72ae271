// Stands in for libGDX's Label.LabelStyle (obfuscated f.a.b.h): font and colour.
package com.badlogic.gdx.f.a.b;

public class h {
    final com.badlogic.gdx.graphics.g2d.e font;
    final com.badlogic.gdx.graphics.b color;

    public h(com.badlogic.gdx.graphics.g2d.e font, com.badlogic.gdx.graphics.b color) {
        this.font = font;
        this.color = color;
    }
}
