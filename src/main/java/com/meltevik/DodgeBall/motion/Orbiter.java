/*
 * Pellet whose centre travels a straight line from its start to its target while the drawn point
 * circles that centre. On the first advance with both ends set, it fixes the origin, the unit
 * direction and the travel time. Later steps recompute the position from origin and elapsed time,
 * so error does not build up.
 */
package com.meltevik.DodgeBall.motion;

import java.util.Random;

public class Orbiter extends Pellet {
    static Random random = new Random();

    double angle;
    double angularSpeed;
    double radius;

    Vec2 unitDirection;

    Vec2 origin;

    double travelTime;

    double elapsed;

    public static Orbiter createOrbit(double speed, double radius, double orbPeriod) {
        Orbiter o = new Orbiter();
        o.setSpeed(speed);
        o.angle = random.nextDouble() * 2 * Math.PI;
        // An orbPeriod of 2 gives pi radians per second.
        o.angularSpeed = 2 * Math.PI / orbPeriod;
        o.radius = radius;
        return o;
    }

    /**
     * Both times are zero before the first advance, so this reports done until advance has run,
     * which is why callers advance before checking, as Arena does.
     */
    @Override
    public boolean isDone(Arena arena) {
        return elapsed >= travelTime;
    }

    @Override
    public void advance(double dt) {
        if(unitDirection == null && target != null && position != null) {
            // We need to switch to travel phase
            Vec2 diff = target.minus(position);
            // For example, 0.85 units at speed 0.085 takes 10 seconds.
            travelTime = diff.length() / speed;
            origin = new Vec2(position.x, position.y);
            unitDirection = diff.normalized();
        }

        if(unitDirection != null) {
            // We're in the travel phase
            elapsed += dt;

            double dl = elapsed * speed;

            angle += dt * angularSpeed;
            if(angle > 2 * Math.PI)
                angle -= 2 * Math.PI;

            // The orbit offset is added from the first step, so the point jumps up to radius away
            // from its spawn position.
            position.x = origin.x + unitDirection.x * dl + radius * Math.cos(angle);
            position.y = origin.y + unitDirection.y * dl + radius * Math.sin(angle);
        }
    }
}
