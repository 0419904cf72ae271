// Stands in for libGDX's scene2d Touchable (obfuscated f.a.l).
package com.badlogic.gdx.f.a;

public enum l {
    enabled, disabled, childrenOnly
}
