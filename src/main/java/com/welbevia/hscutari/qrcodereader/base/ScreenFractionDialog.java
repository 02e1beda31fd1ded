/*
 * Opens a Dialog whose window is sized to fractions of the display's pixel width and height. A
 * fraction left null becomes 0.9 in onCreate. onCreate also hides the soft keyboard when the
 * dialog opens.
 */
package com.welbevia.hscutari.qrcodereader.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ScreenFractionDialog extends Dialog {

    /**
     * Null until onCreate replaces it with 0.9.
     */
    private Double heightFraction;
    private Double widthFraction;

    public ScreenFractionDialog(@NonNull Context context, Double widthFraction, Double heightFraction) {
        super(context);
        this.widthFraction = widthFraction;
        this.heightFraction = heightFraction;
    }

    // Bits 2 and 4 of the mask leave the width and height fraction unset.
    public ScreenFractionDialog(Context context, Double widthFraction, Double heightFraction, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 6, both fractions become null, so onCreate sizes the dialog at 0.9 by 0.9. The
        // marker is never read.
        this(context, (defaultsMask & 2) != 0 ? null : widthFraction, (defaultsMask & 4) != 0 ? null : heightFraction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (widthFraction == null) {
            widthFraction = 0.9;
        }
        if (heightFraction == null) {
            heightFraction = 0.9;
        }
        // The cast truncates. For example, 1080 × 0.9 = 972.0 gives 972 px, and 1000 × 0.333 =
        // 333.0 gives 333 px.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthFraction);
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * heightFraction);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        // The window is fetched again and null-checked separately. setLayout and setSoftInputMode
        // each run only when a window exists.
        Window inputWindow = getWindow();
        if (inputWindow != null) {
            inputWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
