/*
 * Robolectric tests that launch MainActivity, take its ArenaView and drive it by advancing the
 * main looper's clock, so an idle of 16 ms runs one posted tick. Touches are given in arena units
 * and turned into pixels the same way the view reads them back. Each game starts with every pellet
 * parked far outside the arena, so only pellets a test places itself can reach the ball.
 */
package com.meltevik.DodgeBall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.meltevik.DodgeBall.motion.Pellet;
import com.meltevik.DodgeBall.motion.Vec2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ArenaView view;

    @Before
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView makes the view the first child of the android.R.id.content frame.
        view = (ArenaView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    void idle(long millis) {
        // Advancing the looper's clock runs the posted ticks that fall due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void press(Vec2 at) {
        float unit = view.getHeight();
        // Arena y becomes the event's x and arena x its y, the reverse of the mapping in
        // ArenaView.onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (float) at.y * unit, (float) at.x * unit, 0));
    }

    static Pellet parked(Vec2 at) {
        Pellet p = Pellet.create(0);
        p.setPosition(at);
        // As MoverTest shows, the argument of create is distance per second. At speed 0 the pellet
        // never reaches this far target, and reaching a target is the case in which ArenaTest
        // shows a pellet being replaced.
        p.setTarget(new Vec2(9, 9));
        p.setColor(new int[]{ 100, 100, 100 });
        return p;
    }

    /** Starts a game and keeps its random pellets out of the ball's way. */
    void startWithParkedPellets() {
        press(new Vec2(0.5, 0.5));
        // The press cleared the pellets, so one tick refills the array before every slot is
        // overwritten with a parked pellet.
        idle(16);
        Pellet[] objects = view.arena.getObjects();
        for(int i = 0; i < objects.length; i++)
            objects[i] = parked(new Vec2(5, 5));
    }

    @Test
    public void fillsTheArenaAfterATick() {
        idle(16);
        // Ten is the level-1 count that SpawnerTest also pins.
        assertEquals(10, view.arena.getObjects().length);
        for(Pellet p : view.arena.getObjects())
            assertNotNull(p);
    }

    @Test
    public void drawsTheBandsThePelletsTheBallAndTheLevel() {
        startWithParkedPellets();
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // The two rects are the two bands, and the 11 circles are the 10 pellets plus the ball.
        assertEquals(2, drawn.getRectPaintHistoryCount());
        assertEquals(11, drawn.getCirclePaintHistoryCount());
        assertEquals("Level 1", drawn.getDrawnTextEvent(0).text);
    }

    @Test
    public void pressStartsTheBallInItsBandAndLaterPressesSteerIt() {
        assertNull(view.arena.getBall());
        startWithParkedPellets();
        // ArenaTest pins the start at half the margin, the middle of the left band.
        assertTrue(view.arena.getBall().getPosition().y < view.arena.getMargin());
        Vec2 to = new Vec2(0.3, 0.4);
        press(to);
        idle(300);
        assertTrue(view.arena.getBall().getPosition().distanceTo(to) < 0.3);
        idle(1500);
        // After 1.8 s in total the ball rests on the pressed point within 0.01.
        assertEquals(0, view.arena.getBall().getPosition().distanceTo(to), 0.01);
    }

    @Test
    public void reachingTheFarBandRaisesTheLevel() {
        startWithParkedPellets();
        press(new Vec2(0.5, 0.75));
        idle(2000);
        assertFalse(view.arena.isFacingRight());
        assertEquals(2, view.spawner.getLevel());
        // After one switch the level is 2, and the next tick grows the array to 10 + 3 = 13.
        assertEquals(13, view.arena.getObjects().length);
    }

    @Test
    public void aPelletOnTheBallEndsTheGameAndAPressStartsLevelOne() {
        startWithParkedPellets();
        // Level 3 makes the reset to level 1 on restart visible.
        view.spawner.setLevel(3);
        Vec2 at = new Vec2(0.5, 0.4);
        // This pellet sits on the point the ball is steered to, between the bands, so the ball
        // hits it and onBallHit stops the ball.
        view.arena.getObjects()[0] = parked(at);
        press(at);
        idle(1500);
        assertNull(view.arena.getBall());
        press(at);
        assertNotNull(view.arena.getBall());
        assertEquals(1, view.spawner.getLevel());
    }
}
