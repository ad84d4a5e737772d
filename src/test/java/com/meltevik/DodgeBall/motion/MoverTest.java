/*
 * Tests each Mover kind by placing it at a start with a target and advancing it in seconds. The
 * argument values are chosen so that each position can be worked out by hand.
 */
package com.meltevik.DodgeBall.motion;

import static org.junit.Assert.*;

import org.junit.Test;

public class MoverTest {
    static <T extends Mover> T place(T mover, double x, double y, double toX, double toY) {
        mover.setPosition(new Vec2(x, y));
        mover.setTarget(new Vec2(toX, toY));
        return mover;
    }

    @Test
    public void pelletMovesStraightAndSnapsOntoItsTarget() {
        Pellet p = place(Pellet.create(0.5), 0, 0, 0.6, 0.8);
        p.advance(1);
        // The path length is 1 and the speed is 0.5, so one second covers half the path, to (0.3,
        // 0.4).
        assertEquals(0.3, p.getPosition().x, 1e-9);
        assertEquals(0.4, p.getPosition().y, 1e-9);
        assertFalse(p.isDone(null));
        p.advance(1.5);
        // The 0.75 step is more than the 0.5 left, so the position becomes the target object
        // itself.
        assertSame(p.target, p.getPosition());
        assertTrue(p.isDone(null));
    }

    @Test
    public void blinkerMovesOnlyWhileOnAndFlipsOnItsTimer() {
        // The first second moves it 0.1 at speed 0.1 and turns it off. It holds still for the next
        // two seconds and is then on again, so half a second more adds 0.05.
        Blinker b = place(Blinker.createBlink(0.1, 1, 2), 0, 0, 1, 0);
        b.advance(1);
        assertEquals(0.1, b.getPosition().x, 1e-9);
        assertFalse(b.on);
        b.advance(1);
        b.advance(1);
        assertEquals(0.1, b.getPosition().x, 1e-9);
        assertTrue(b.on);
        b.advance(0.5);
        assertEquals(0.15, b.getPosition().x, 1e-9);
    }

    @Test
    public void wobblerOffsetsAcrossItsTravelAxis() {
        // Travel along x puts the wobble on y; in the second case, travel along y puts it on x.
        Wobbler side = place(Wobbler.createWobble(0.2, 0.1, 1.5), 0, 0.5, 1, 0.5);
        side.advance(1);
        assertTrue(side.vertical);
        assertEquals(0.2, side.getPosition().x, 1e-9);
        assertEquals(0.5 + 0.1 * Math.sin(side.phase), side.getPosition().y, 1e-9);

        Wobbler top = place(Wobbler.createWobble(0.2, 0.1, 1.5), 0.5, 0.075, 0.5, 0.925);
        top.advance(1);
        assertFalse(top.vertical);
        assertEquals(0.5 + 0.1 * Math.sin(top.phase), top.getPosition().x, 1e-9);
        assertEquals(0.275, top.getPosition().y, 1e-9);
        assertFalse(top.isDone(null));
        // The 0.85 path at speed 0.2 takes 4.25 s, so 1 + 3.25 seconds finishes it.
        top.advance(3.25);
        assertTrue(top.isDone(null));
    }

    @Test
    public void orbiterCirclesAroundItsPathUntilItsTravelTime() {
        // The centre moves 0.1 per second along a path of length 1, and the position stays 0.1
        // from it. The trip therefore takes 10 s, which 1 + 9 seconds completes.
        Orbiter o = place(Orbiter.createOrbit(0.1, 0.1, 2), 0, 0.5, 1, 0.5);
        o.advance(1);
        Vec2 onPath = new Vec2(0.1, 0.5);
        assertEquals(0.1, o.getPosition().distanceTo(onPath), 1e-9);
        assertEquals(o.radius * Math.cos(o.angle), o.getPosition().x - onPath.x, 1e-9);
        assertFalse(o.isDone(null));
        o.advance(9);
        assertTrue(o.isDone(null));
    }

    @Test
    public void bouncerFollowsTargetOrHeadingAndClampsOnlyWithBounds() {
        Bouncer b = place(new Bouncer(), 0.5, 0.5, 0.5, 0.9);
        b.setSpeed(0.1);
        b.advance(1);
        assertEquals(0.6, b.getPosition().y, 1e-9);

        b.setSpeed(1);
        // aimAt drops the target and moves along the heading. At speed 1, x goes from 0.5 to -0.5
        // while y stays at 0.6.
        b.aimAt(new Vec2(-3, 0));
        assertNull(b.target);
        b.advance(1);
        assertEquals(-0.5, b.getPosition().x, 1e-9);
        assertEquals(0.6, b.getPosition().y, 1e-9);

        // Without bounds, x could go below zero. With bounds set, the next step to -1.5 is clamped
        // to the minimum of 0.02.
        b.setBounds(0.02, 0.04, 0.98, 0.96);
        b.advance(1);
        assertEquals(0.02, b.getPosition().x, 1e-9);
    }
}
