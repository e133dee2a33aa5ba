package ui;

import com.example.search.SearchActivity;

import app.util.concurrent.AdapterHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Screen update posted to the UI thread; kind 4 shows the search screen's recent keywords.
 */
public final class UiRunnable implements Runnable {
	public final AdapterHolder holder;
	public final int kind;

	public UiRunnable(AdapterHolder holder, int kind) {
		this.holder = holder;
		this.kind = kind;
	}

	@Override
	public final void run() {
		if (kind == 4) {
			SearchActivity activity = (SearchActivity) holder.target;
			// TopSites.txt holds one keyword a line, oldest first; the newest is shown first and
			// each keyword once. A missing file shows no keywords.
			ArrayList<String> keywords = new ArrayList<>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					activity.openFileInput("TopSites.txt"), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					keywords.remove(line);
					keywords.add(0, line);
				}
			} catch (IOException e) {
			}
			activity.recentKeywords.setText(String.join("\n", keywords));
		}
	}
}
