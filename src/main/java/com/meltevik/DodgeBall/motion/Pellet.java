/*
 * Plain straight-line pellet, finished once within 0.01 of its target.
 */
package com.meltevik.DodgeBall.motion;

public class Pellet extends Mover {
    public static Pellet create(double speed) {
        Pellet p = new Pellet();
        p.setSpeed(speed);
        return p;
    }

    public boolean isDone(Arena arena) {
        // 0.0001 is 0.01 squared.
        return distanceSquared() < 0.0001;
    }
}
