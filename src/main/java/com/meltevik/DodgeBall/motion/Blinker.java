/*
 * Pellet that moves only while "on", switching between on and off intervals with a countdown
 * timer.
 */
package com.meltevik.DodgeBall.motion;

public class Blinker extends Pellet{
    double onTime;
    double offTime;

    double timer;

    boolean on;

    public static Blinker createBlink(double speed, double onTime, double offTime) {
        Blinker b = new Blinker();
        b.setSpeed(speed);
        b.onTime = onTime;
        b.offTime = offTime;
        b.timer = onTime;
        b.on = true;
        return b;
    }

    @Override
    public void advance(double dt) {
        if(on) {
            super.advance(dt);
        }

        // At most one toggle per call; any time by which dt overshoots the timer is dropped rather
        // than carried into the next interval.
        timer -= dt;
        if(timer <= 0) {
            on = !on;
            timer = on ? onTime : offTime;
        }
    }
}
