/*
 * Pellet that travels a straight line from its start to its target while swaying sideways on a
 * sine wave. The first advance with both ends set fixes the origin, direction, travel time and a
 * random starting phase. Each later step recomputes the position from origin and elapsed time,
 * then adds the sway.
 */
package com.meltevik.DodgeBall.motion;

import java.util.Random;

public class Wobbler extends Pellet {
    static Random random = new Random();

    double amplitude;
    double period;
    double travelTime;
    double phase;
    Vec2 origin;
    boolean vertical;

    Vec2 unitDirection;

    double elapsed = 0;

    public static Wobbler createWobble(double speed, double ampl, double period) {
        Wobbler w = new Wobbler();
        w.setSpeed(speed);
        w.amplitude = ampl;
        w.period = period;
        return w;
    }

    @Override
    public boolean isDone(Arena arena) {
        return elapsed >= travelTime;
    }
    
    @Override
    public void advance(double dt) {
        if(unitDirection == null && target != null && position != null) {
            // We need to switch to travel phase
            Vec2 diff = target.minus(position);
            travelTime = diff.length() / speed;
            origin = new Vec2(position.x, position.y);
            unitDirection = diff.normalized();
            phase = random.nextDouble() * 2 * Math.PI;

            // Exact comparison matches Arena, which places left and right spawns at literal 0 and
            // 1. Those pellets cross horizontally, so they sway in y; all other pellets sway in x.
            vertical = (position.x == 0 || position.x == 1);
        }

        if(unitDirection != null) {
            // We're in the travel phase
            elapsed += dt;

            // With a period of 1.5 the phase advances about 4.19 radians per second.
            phase += dt * 2 * Math.PI / period;
            if(phase > 2 * Math.PI)
                phase -= 2 * Math.PI;
            double dl = elapsed * speed;

            position.x = origin.x + unitDirection.x * dl;
            position.y = origin.y + unitDirection.y * dl;
            // With amplitude 0.1 and phase pi/2, the offset is 0.1.
            double extra = amplitude * Math.sin(phase);
            if(vertical) {
                position.y += extra;
            } else {
                position.x += extra;
            }
        }
    }
}
