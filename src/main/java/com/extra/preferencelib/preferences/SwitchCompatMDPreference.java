package com.extra.preferencelib.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.material.widget.CheckedChangeListener;
import com.welrovan.oreo.R;

import app.util.concurrent.AdapterHolder;

/**
 * A preference with a switch at its end; the checked state is saved under the preference's key.
 */
public class SwitchCompatMDPreference extends Preference {
	public boolean checked;
	/** Told of each change of the switch, or of a tap on the row; it sets the state. */
	public final CheckedChangeListener checkedListener = new AdapterHolder(this, 3);

	public SwitchCompatMDPreference(Context context) {
		this(context, null);
	}

	public SwitchCompatMDPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.preference_switch_md);
	}

	/** Saves the state and redraws the switch; the same state again does nothing. */
	public void setChecked(boolean isChecked) {
		if (checked != isChecked) {
			checked = isChecked;
			persistBoolean(isChecked);
			notifyChanged();
		}
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		CompoundButton button = view.findViewById(R.id.preference_switch);
		button.setOnCheckedChangeListener(null);
		button.setChecked(checked);
		button.setOnCheckedChangeListener((widget, isChecked) -> onClick());
	}

	@Override
	protected void onClick() {
		boolean value = !checked;
		if (callChangeListener(value)) {
			checkedListener.onCheckedChanged(value);
		} else {
			notifyChanged();
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getBoolean(index, false);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		setChecked(restorePersistedValue ? getPersistedBoolean(checked) : (Boolean) defaultValue);
	}
}
