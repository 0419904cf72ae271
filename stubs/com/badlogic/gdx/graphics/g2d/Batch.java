// Stands in for libGDX's Batch: drawing goes nowhere.
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
}
