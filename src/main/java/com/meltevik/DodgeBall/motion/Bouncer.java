package com.meltevik.DodgeBall.motion;

/**
 * Moves either toward a target or along a fixed heading. Setting one clears the other.
 */
public class Bouncer extends Mover {
    Vec2 heading;

    double minX = 0, maxX = 0;
    double minY = 0, maxY = 0;

    public void setBounds(double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void setTarget(Vec2 target) {
        super.setTarget(target);
        heading = null;
    }

    @Override
    public void advance(double dt) {
        if(heading == null) {
            super.advance(dt);
        } else {

            double xVel = dt * speed * heading.x;
            double yVel = dt * speed * heading.y;

            position.x += xVel;
            position.y += yVel;

        }

        // The default all-zero bounds fail this test, so clamping is skipped until setBounds is
        // called.
        if(maxX > minX && maxY > minY)
            clamp(minX, minY, maxX, maxY);
    }

    /**
     * A zero vector gives heading (0,0), so the bouncer stands still.
     */
    public void aimAt(Vec2 at) {
        heading = at.normalized();
        target = null;
    }
}
