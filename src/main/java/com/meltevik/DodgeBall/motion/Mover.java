/*
 * Point that walks toward a target at a constant speed. advance moves it by speed*dt along the
 * unit direction and snaps it onto the target when the step would reach or pass it.
 */
package com.meltevik.DodgeBall.motion;

public class Mover {
    Vec2 position;
    Vec2 target;

    double speed;

    int[] color;

    /**
     * Both position and target must be non-null here.
     */
    public double distance() {
        return position.distanceTo(target);
    }

    public void setTarget(Vec2 target) {
        this.target = target;
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public void advance(double dt) {
        if(position == null)
            return;
        if(target == null)
            return;

        double step = speed * dt;
        double distance = distance();

        // This also covers a zero distance, since the step is never below zero, which keeps the
        // divisions below from dividing by zero. For example, speed 0.4 and dt 0.5 give a step of
        // 0.2, so a point 0.1 away lands on the target. After the snap, position is the target
        // object itself.
        if(step >= distance) {
            position = target;
            return;
        }

        // Unit direction toward the target.
        double factorX = (target.x - position.x) / distance;
        double factorY = (target.y - position.y) / distance;

        position.x += dt * speed * factorX;
        position.y += dt * speed * factorY;
    }

    public double distanceSquared() {
        return position.squaredDistanceTo(target);
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void clamp(double minX, double minY, double maxX, double maxY) {
        if(position.x < minX) position.x = minX;
        if(position.x > maxX) position.x = maxX;
        if(position.y < minY) position.y = minY;
        if(position.y > maxY) position.y = maxY;
    }

    public Vec2 getPosition() {
        return position;
    }

    public void setPosition(Vec2 position) {
        this.position = position;
    }

    public int[] getColor() {
        return color;
    }
}
