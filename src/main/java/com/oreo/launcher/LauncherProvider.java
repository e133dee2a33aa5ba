/*
 * Reads the default workspace asset line by line and stores it as one string in the "launcher"
 * preferences.
 */
package com.oreo.launcher;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** The launcher's stored layout. */
public class LauncherProvider {
    /** Saves the default workspace asset (a flattened ComponentName a line) ';'-joined in the preferences. */
    public static void loadFromAssets(Context context, AssetManager assets) {
        StringBuilder apps = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("launcher/default_workspace.txt")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Blank lines are dropped and each kept line is trimmed and followed by ';', so
                // lines "a/.A" and "b/.B" give "a/.A;b/.B;".
                if (!line.trim().isEmpty()) {
                    apps.append(line.trim()).append(';');
                }
            }
        } catch (IOException e) {
            // On a read failure nothing is written, so any earlier saved value stays.
            e.printStackTrace();
            return;
        }
        // apply writes in the background; the call returns before the value reaches disk.
        context.getSharedPreferences("launcher", Context.MODE_PRIVATE).edit()
                .putString("default_workspace", apps.toString()).apply();
    }
}
