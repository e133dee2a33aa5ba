package com.material.widget;

/** Told when a checkable widget changes state. */
public interface h_2 {
    void onCheckedChanged(boolean isChecked);
}
