/*
 * Mutable 2D vector with public coordinates. minus and normalized return new vectors, and the
 * distance helpers leave both operands unchanged.
 */
package com.meltevik.DodgeBall.motion;

public class Vec2 {
    public static final Vec2 ORIGIN = new Vec2(0,0);

    public double x, y;

    public Vec2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double length() {
        return Math.sqrt(x * x + y * y);
    }

    public Vec2 minus(Vec2 other) {
        return new Vec2(x - other.x, y - other.y);
    }

    public double distanceTo(Vec2 other) {
        double xD = x - other.x;
        double yD = y - other.y;
        return Math.sqrt(xD * xD + yD * yD);
    }

    /**
     * A zero-length vector yields zero rather than NaN components, so a direction toward a
     * coincident point is zero.
     */
    public Vec2 normalized() {
        double length = length();
        if(length == 0)
            return new Vec2(0,0);
        return new Vec2(x/length, y/length);
    }

    public double squaredDistanceTo(Vec2 other) {
        double xD = x - other.x;
        double yD = y - other.y;
        return xD * xD + yD * yD;
    }
}
