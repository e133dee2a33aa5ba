package com.oreo.launcher;

/** How a widget of the launcher's own shows in the picker and on the workspace. */
public interface CustomAppWidget {
    int getIcon();
    String getLabel();
    int getMinSpanX();
    int getMinSpanY();
    int getPreviewImage();
    int getResizeMode();
    int getSpanX();
    int getSpanY();
    int getWidgetLayout();
}
