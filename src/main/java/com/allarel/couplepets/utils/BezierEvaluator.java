/*
 * Interpolates a Point along a quadratic Bézier curve from start to end, bent toward controlPoint,
 * for use as a TypeEvaluator in a property animation.
 */
package com.allarel.couplepets.utils;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierEvaluator implements TypeEvaluator<Point> {

    public Point controlPoint;

    public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    // 二阶贝塞尔曲线插值
    @Override
    public Point evaluate(float value, Point start, Point end) {
        float pow = (1 - value) * (1 - value);
        // E.g. start (0,0), control (100,0), end (100,100) at value 0.5 gives (75,25); value 0
        // returns start and 1 returns end, with coordinates truncated to ints.
        int curX = (int) (pow * start.x + 2 * value * (1 - value) * controlPoint.x + value * value * end.x);
        int curY = (int) (pow * start.y + 2 * value * (1 - value) * controlPoint.y + value * value * end.y);
        return new Point(curX, curY);
    }

}
