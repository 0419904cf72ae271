// Stands in for libGDX's SpriteBatch: draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch implements Batch {
}
