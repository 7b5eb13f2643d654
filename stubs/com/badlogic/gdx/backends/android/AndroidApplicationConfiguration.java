// Stand-in for libGDX's Android backend configuration: nothing is configured.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
