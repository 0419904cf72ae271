// Stands in for libGDX's SpriteBatch (obfuscated g2d.o): draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class o implements d {
}
