/*
 * Runs one step of a dodge-ball field: pellets fly across the field while a ball runs between its
 * two edge bands. update sizes the slot array to capacity and advances every pellet, marking those
 * that finish. It then moves the ball, flips the facing side when the ball reaches the far band,
 * and removes pellets the ball touches. Finally it refills every empty slot through spawnObject,
 * which asks the Spawner for a type, so setSpawner must be called before the first update that
 * finds a slot empty. The listener hears of side switches and hits.
 */
package com.meltevik.DodgeBall.motion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Arena {
    Listener listener;
    Spawner spawner;

    double width = 1;
    double margin = 0.075;
    int capacity;

    public double getMargin() {
        return margin * width;
    }



    public interface Listener {
        void onSideSwitch(Arena arena);
        void onBallHit(Arena arena);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    Random random = new Random();

    /**
     * Slot array whose length is brought to capacity at the start of each update; a null entry is
     * an empty slot.
     */
    Pellet[] objects;
    Bouncer ball;

    boolean stopped = false;
    boolean facingRight = true;

    /**
     * Indices to clear this step. An index can appear twice, once for finishing and once for a
     * hit, but nulling a slot twice does no harm.
     */
    List<Integer> toRemove = new ArrayList<>();
    public void update(double dt) {
        toRemove.clear();
        // Keeps surviving pellets when capacity changes and truncates when it shrinks. It also
        // rebuilds the zero-length array left by clearObjects.
        if(objects == null || objects.length != capacity){
            Pellet[] newObjects = new Pellet[capacity];
            if(objects != null) {
                System.arraycopy(objects, 0, newObjects, 0, Math.min(objects.length, capacity));
            }
            objects = newObjects;
        }


        for(int i = 0; i < capacity; i++) {
            Pellet pellet = objects[i];

            if(pellet == null)
                continue;

            pellet.advance(dt);

            if(pellet.isDone(this)) {
                toRemove.add(i);
            }
        }

        if(ball != null) {
            ball.advance(dt);

            Vec2 b = ball.getPosition();
            boolean ballHit = false;
            // The switch fires on reaching the band the ball is heading toward. With width 1,
            // getMargin() is 0.075, so a ball facing right at y 0.93 flips to facing left.
            if((!facingRight && b.y < getMargin())
                    || (facingRight && b.y > width - getMargin())) {
                facingRight = !facingRight;
                if(listener != null)
                    listener.onSideSwitch(this);
            }

            // Hits count only while the ball is strictly between the two bands, so pellets cannot
            // be struck while the ball sits in an edge band.
            if(b.y > getMargin() && b.y < width - getMargin()) {
                for(int i = 0; i < capacity; i++) {
                    Pellet pellet = objects[i];
                    if(pellet == null)
                        continue;

                    // A hit is closer than 0.025. This does not scale with width.
                    if(b.squaredDistanceTo(pellet.getPosition()) < 0.025 * 0.025) {
                        toRemove.add(i);
                        ballHit = true;
                    }
                }

                // One notification per step, however many pellets were struck.
                if(ballHit && listener != null)
                    listener.onBallHit(this);
            }
        }

        for(int i = 0; i < toRemove.size(); i++)
            objects[toRemove.get(i)] = null;

        for(int i = 0; i < capacity; i++)
            if(objects[i] == null) {
                objects[i] = spawnObject();
            }
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setSpawner(Spawner spawner) {
        this.spawner = spawner;
    }

    Pellet spawnObject() {
        Pellet created;
        Class type = spawner.getType();

        if(type == Wobbler.class) {
            created = Wobbler.createWobble(0.2 + 0.1 * random.nextDouble(),
                    0.1, 1.5);
        } else if(type == Blinker.class) {
            created = Blinker.createBlink(0.2 + 0.2 * random.nextDouble(),
                    1, 1);
        } else if (type == Orbiter.class) {
            created = Orbiter.createOrbit(0.05 + 0.05*random.nextDouble(), 0.1, 2);
        } else {
            created = Pellet.create(0.2 + 0.2 * random.nextDouble());
        }

        double x = random.nextDouble();
        double y = random.nextDouble();
        Vec2 end;

        // Picks one of four edges. Cases 0 and 1 cross between the top and bottom bands. Cases 2
        // and 3 cross from x 0 to x 1 or back, with y kept inside the bands. For example, x 0.5
        // with margin 0.075 and width 1 gives y 0.075 + 0.5 * 0.85 = 0.5.
        switch(random.nextInt(4)) {
            case 0:
                created.setPosition(new Vec2(x, margin * width));
                end = new Vec2(y, width*(1-margin));
                break;
            case 1:
                created.setPosition(new Vec2(x, width*(1-margin)));
                end = new Vec2(y, margin * width);
                break;
            case 2:
                created.setPosition(new Vec2(0, width*(margin + x*(1-2*margin))));
                end = new Vec2(1, width*(margin + y*(1-2*margin)));
                break;
            default:
                created.setPosition(new Vec2(1, width*(margin + x*(1-2*margin))));
                end = new Vec2(0, width*(margin + y*(1-2*margin)));
                break;
        }

        created.setTarget(end);
        // Each channel falls in 100 to 254.
        created.setColor(new int[]{ 100 + random.nextInt(155), 100 + random.nextInt(155), 100 + random.nextInt(155) });

        return created;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void startBall() {
        ball = new Bouncer();
        // The ball starts half a margin inside the band on the side it is not facing, and it is
        // clamped to that same half-margin inset. With width 1 that inset is 0.0375.
        double m = getMargin() / 2;
        ball.setPosition(new Vec2(0.5, facingRight ? m : width - m));
        ball.setSpeed(0.4);
        ball.setBounds(0.02, m, 0.98, width - m);
    }
        
    public void stopBall() {
        ball = null;
    }

    public void clearObjects() {
        // The next update reallocates the array at capacity and respawns every slot.
        objects = new Pellet[0];
        stopped = true;
    }

    public Pellet[] getObjects() {
        return objects;
    }

    public Bouncer getBall() {
        return ball;
    }

    public boolean isFacingRight() {
        return facingRight;
    }
}
