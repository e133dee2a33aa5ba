package com.material.widget;

/** Told when a checkable widget changes state. */
public interface CheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
