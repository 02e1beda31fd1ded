/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry here serves:
 * the pivot point a transformer scales an item around.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {

    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    private static final int PIVOT_CENTER = -1;

    private final int axis;
    private final int pivotPoint;

    public Pivot(int axis, int pivotPoint) {
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        int size = axis == AXIS_X ? view.getWidth() : view.getHeight();
        float point = pivotPoint == PIVOT_CENTER ? size * 0.5f : pivotPoint;
        if (axis == AXIS_X) {
            view.setPivotX(point);
        } else {
            view.setPivotY(point);
        }
    }

    public enum X {
        CENTER(PIVOT_CENTER);

        private final int point;

        X(int point) {
            this.point = point;
        }

        public Pivot create() {
            return new Pivot(AXIS_X, point);
        }
    }

    public enum Y {
        CENTER(PIVOT_CENTER);

        private final int point;

        Y(int point) {
            this.point = point;
        }

        public Pivot create() {
            return new Pivot(AXIS_Y, point);
        }
    }
}
