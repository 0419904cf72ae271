// Stands in for libGDX's Batch (obfuscated g2d.d): drawing goes nowhere.
package com.badlogic.gdx.graphics.g2d;

public interface d {
}
