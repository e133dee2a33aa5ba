// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidGL20 (not available here).
package com.badlogic.gdx.backends.android;

public class AndroidGL20 {
}
