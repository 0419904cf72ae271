// Stands in for libGDX's Interpolation: fade, the smoothstep x³(x(6x−15)+10).
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation fade = new Interpolation() {
        public float apply(float x) { return x * x * x * (x * (x * 6 - 15) + 10); }
    };

    public abstract float apply(float a);
}
