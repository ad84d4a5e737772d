/*
 * Mover with two exclusive modes: it homes on a target through Mover, or it runs in a fixed unit
 * heading set by aimAt. setTarget clears the heading and aimAt clears the target.
 */
package com.meltevik.DodgeBall.motion;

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
            position.x += dt * speed * heading.x;
            position.y += dt * speed * heading.y;
        }

        // The bounds start at zero, so clamping stays off until setBounds gives a positive extent
        // on both axes.
        if(maxX > minX && maxY > minY)
            clamp(minX, minY, maxX, maxY);
    }

    public void aimAt(Vec2 at) {
        heading = at.normalized();
        target = null;
    }
}
