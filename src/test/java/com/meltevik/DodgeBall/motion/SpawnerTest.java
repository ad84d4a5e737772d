/*
 * Tests how the level sets the Spawner's pellet count, which band it uses and which type a
 * weighted roll picks.
 */
package com.meltevik.DodgeBall.motion;

import static org.junit.Assert.*;

import org.junit.Test;

public class SpawnerTest {
    @Test
    public void countGrowsByThreePerLevel() {
        Spawner spawner = new Spawner();
        assertEquals(10, spawner.getCount());
        spawner.setLevel(2);
        assertEquals(13, spawner.getCount());
    }

    @Test
    public void bandsStartAtLevelFive() {
        Spawner spawner = new Spawner();
        spawner.setLevel(4);
        assertEquals(Pellet.class, spawner.getType());
        spawner.setLevel(5);
        // Below level 5 only Pellet is spawned. Level 12 uses the band starting at 10, not the one
        // starting at 5.
        assertEquals(5, spawner.currentBand.minLevel);
        spawner.setLevel(12);
        assertEquals(10, spawner.currentBand.minLevel);
    }

    @Test
    public void rollPicksTheTypeWhoseWeightItFallsIn() {
        Spawner.Band band = new Spawner().bands.get(1);
        // In this band, rolls up to 89 give Pellet, 90 to 94 give Blinker and 95 to 99 give
        // Wobbler, that is weights of 90, 5 and 5.
        assertEquals(Pellet.class, band.typeForRoll(89));
        assertEquals(Blinker.class, band.typeForRoll(90));
        assertEquals(Blinker.class, band.typeForRoll(94));
        assertEquals(Wobbler.class, band.typeForRoll(95));
        assertEquals(Wobbler.class, band.typeForRoll(99));
    }
}
