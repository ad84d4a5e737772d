/*
 * Unit tests of Arena with a real Spawner and a listener that counts side switches and hits. Setup
 * sets a capacity of 10 and runs a zero-length update, so every test starts with ten pellets.
 */
package com.meltevik.DodgeBall.motion;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class ArenaTest {
    Arena arena;
    int switches, hits;

    @Before
    public void setUp() {
        arena = new Arena();
        arena.setSpawner(new Spawner());
        arena.setListener(new Arena.Listener() {
            public void onSideSwitch(Arena a) { switches++; }
            public void onBallHit(Arena a) { hits++; }
        });
        arena.setCapacity(10);
        // An update of 0 s moves nothing but still fills the empty slots.
        arena.update(0);
    }

    static int count(Pellet[] objects) {
        int n = 0;
        for(Pellet p : objects)
            if(p != null) n++;
        return n;
    }

    @Test
    public void fillsToCapacityAndKeepsPelletsThatFitWhenResized() {
        assertEquals(10, count(arena.getObjects()));
        Pellet first = arena.getObjects()[0];
        // Shrinking keeps the leading slots. Growing keeps them too, and the next update fills the
        // new slots.
        arena.setCapacity(4);
        arena.update(0);
        assertEquals(4, arena.getObjects().length);
        assertSame(first, arena.getObjects()[0]);
        arena.setCapacity(13);
        arena.update(0);
        assertEquals(13, count(arena.getObjects()));
        assertSame(first, arena.getObjects()[0]);
    }

    @Test
    public void pelletReachingItsTargetIsReplacedInTheSameUpdate() {
        Pellet p = Pellet.create(1);
        p.setPosition(new Vec2(0.5, 0.5));
        // The target is 0.005 away. At speed 1, the 0.01 s update covers 0.01 and overshoots, so
        // the pellet reaches its target and its slot gets a new pellet in the same update, while
        // slot 4 is untouched.
        p.setTarget(new Vec2(0.5, 0.505));
        arena.getObjects()[3] = p;
        Pellet other = arena.getObjects()[4];
        arena.update(0.01);
        assertNotSame(p, arena.getObjects()[3]);
        assertNotNull(arena.getObjects()[3]);
        assertSame(other, arena.getObjects()[4]);
    }

    @Test
    public void ballReachingTheBandItHeadsForFlipsTheSide() {
        arena.clearObjects();
        arena.startBall();
        assertTrue(arena.isFacingRight());
        assertEquals(arena.getMargin() / 2, arena.getBall().getPosition().y, 1e-9);
        arena.getBall().setTarget(new Vec2(0.5, 0.9));
        // Resting at y 0.9 gives no switch while y 0.95 does, so the far band's inner edge lies
        // between them for this arena's default width.
        arena.update(3);
        assertEquals(0, switches);
        arena.getBall().setTarget(new Vec2(0.5, 0.95));
        arena.update(1);
        assertEquals(1, switches);
        assertFalse(arena.isFacingRight());
        // Staying in that band switches nothing more, because the ball now heads for the other
        // band.
        arena.update(1);
        assertEquals(1, switches);
    }

    @Test
    public void ballHitsPelletsOnlyBetweenTheBands() {
        arena.startBall();
        Pellet[] objects = arena.getObjects();
        arena.getBall().setPosition(new Vec2(0.5, 0.5));
        // Pellets 0.02 and 0.01 from the ball hit and are replaced, while one 0.03 away is kept.
        // The two hits in one update still call the listener only once.
        objects[0].setPosition(new Vec2(0.5, 0.52));
        objects[1].setPosition(new Vec2(0.51, 0.5));
        Pellet first = objects[0], second = objects[1], third = objects[2];
        third.setPosition(new Vec2(0.5, 0.53));
        arena.update(0);
        assertEquals(1, hits);
        assertNotSame(first, objects[0]);
        assertNotSame(second, objects[1]);
        assertSame(third, objects[2]);

        // At y 0.05 the ball is within the left band, so an overlapping pellet causes no hit.
        arena.getBall().setPosition(new Vec2(0.5, 0.05));
        objects[0].setPosition(new Vec2(0.5, 0.05));
        arena.update(0);
        assertEquals(1, hits);
    }

    @Test
    public void clearObjectsThenUpdateRefills() {
        arena.clearObjects();
        // Clearing leaves an empty array rather than null, and the next update refills it to the
        // capacity that is still set.
        assertEquals(0, arena.getObjects().length);
        arena.update(0);
        assertEquals(10, count(arena.getObjects()));
    }
}
