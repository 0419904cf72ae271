// Stands in for libGDX's AndroidApplicationConfiguration: the stand-in backend reads no settings.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
