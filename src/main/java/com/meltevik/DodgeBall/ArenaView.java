/*
 * Runs the game inside one custom view. A tick posted on the UI thread sets the arena's capacity
 * to the spawner's count, advances the arena by a fixed step and requests a redraw. The view also
 * listens to the arena: a side switch raises the spawner's level and a hit stops the ball. Touches
 * start a game or steer the ball, using the view height as the arena unit. The tick is posted when
 * the view is attached and removed when it is detached, so it runs only while the view is in a
 * window.
 */
package com.meltevik.DodgeBall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.meltevik.DodgeBall.motion.Arena;
import com.meltevik.DodgeBall.motion.Pellet;
import com.meltevik.DodgeBall.motion.Spawner;
import com.meltevik.DodgeBall.motion.Vec2;

/**
 * Runs and draws the arena. Arena x runs down the view's height and y across its width; one
 * arena unit is the view's height in pixels.
 */
public class ArenaView extends View implements Arena.Listener {
    /**
     * Each tick advances the arena by 16 / 1000 = 0.016 s. The step is fixed and does not depend
     * on how late the post actually runs.
     */
    static final int TICK_MILLIS = 16;

    Spawner spawner = new Spawner();
    Arena arena = new Arena();
    Paint paint = new Paint();

    /**
     * The capacity follows the spawner before update, since a capacity raised during update
     * would run its refill loop past the array.
     */
    Runnable tick = new Runnable() {
        @Override
        public void run() {
            arena.setCapacity(spawner.getCount());
            // The divisor 1000.0 makes this a double division; integer 16 / 1000 would give 0 and
            // nothing would ever move.
            arena.update(TICK_MILLIS / 1000.0);
            invalidate();
            // The runnable reposts itself, so the loop keeps going until removeCallbacks in
            // onDetachedFromWindow.
            postDelayed(this, TICK_MILLIS);
        }
    };

    public ArenaView(Context context) {
        super(context);
        // The spawner and listener are wired here, so both are set before onAttachedToWindow posts
        // the first tick.
        arena.setSpawner(spawner);
        arena.setListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(tick, TICK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width is measured in height units; a view 1920 pixels wide and 1080 high gives a width
        // of about 1.78.
        arena.setWidth((double) w / h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = getHeight();
        // The margin is in arena units, so scaling by the height gives pixels; a margin of 0.1 on
        // a 1080-pixel-high view would be a 108-pixel band.
        float band = (float) arena.getMargin() * unit;
        // The band the ball heads for is marked.
        paint.setColor(arena.isFacingRight() ? Color.DKGRAY : Color.GREEN);
        canvas.drawRect(0, 0, band, unit, paint);
        paint.setColor(arena.isFacingRight() ? Color.GREEN : Color.DKGRAY);
        canvas.drawRect(getWidth() - band, 0, getWidth(), unit, paint);

        Pellet[] objects = arena.getObjects();
        // Both the array and each slot are checked for null, so a draw before the arena fills or
        // with an empty slot skips them instead of failing.
        if(objects != null) {
            for(Pellet pellet : objects) {
                if(pellet == null)
                    continue;
                int[] c = pellet.getColor();
                paint.setColor(Color.rgb(c[0], c[1], c[2]));
                drawCircle(canvas, pellet.getPosition(), unit);
            }
        }

        paint.setColor(Color.WHITE);
        if(arena.getBall() != null)
            drawCircle(canvas, arena.getBall().getPosition(), unit);

        paint.setTextSize(unit / 20);
        // The label starts at the inner edge of the left band, with its baseline one twentieth of
        // the height down.
        canvas.drawText("Level " + spawner.getLevel(), band, unit / 20, paint);
    }

    void drawCircle(Canvas canvas, Vec2 at, float unit) {
        // Arena (0.5, 0.25) on a view 1080 pixels high draws at pixel x 270, y 540, with a radius
        // of 13.5 pixels.
        canvas.drawCircle((float) at.y * unit, (float) at.x * unit, 0.0125f * unit, paint);
    }

    /**
     * A press with no ball starts a game; otherwise a press or a move steers the ball.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if(arena.getBall() == null) {
            if(action == MotionEvent.ACTION_DOWN) {
                // Old pellets are cleared and the level is reset to 1 before the ball appears; the
                // next tick's setCapacity then refills the arena to the level-1 count.
                arena.clearObjects();
                spawner.setLevel(1);
                arena.startBall();
            }
        } else if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Both touch coordinates are divided by the height, the same unit onDraw uses, with
            // the axes swapped back.
            arena.getBall().setTarget(new Vec2(event.getY() / getHeight(), event.getX() / getHeight()));
        }
        // Every event is consumed, so Android keeps delivering the rest of the gesture, including
        // the moves that steer the ball.
        return true;
    }

    @Override
    public void onSideSwitch(Arena arena) {
        // The next tick picks up the higher count through setCapacity and grows the arena.
        spawner.setLevel(spawner.getLevel() + 1);
    }

    @Override
    public void onBallHit(Arena arena) {
        // Once the ball is stopped, getBall gives null, so the next press starts a new game.
        arena.stopBall();
    }
}
