package com.example.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.concurrent.AdapterHolder;
import ui.UiRunnable;

/**
 * Search screen: a search box whose keywords are saved, and the recent keywords, newest first.
 */
public class SearchActivity extends Activity {
	public EditText searchBox;
	public TextView recentKeywords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AdapterHolder holder = new AdapterHolder(this, 4);
		searchBox = new EditText(this);
		searchBox.setSingleLine(true);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Searching saves the keyword and refreshes the recent list.
		searchBox.setOnEditorActionListener((v, actionId, event) -> {
			holder.back(v.getText().toString().trim());
			return true;
		});
		recentKeywords = new TextView(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(searchBox);
		layout.addView(recentKeywords);
		setContentView(layout);
		new UiRunnable(holder, 4).run();
	}
}
