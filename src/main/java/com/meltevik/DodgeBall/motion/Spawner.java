/*
 * Maps a level to a pellet count and a weighted random pellet type. setLevel selects a band, and
 * getType draws from that band's weights. Below the lowest band's minimum level, only the default
 * type is returned.
 */
package com.meltevik.DodgeBall.motion;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Spawner {
    int level;

    Band currentBand;

    int baseCount = 10;
    int countPerLevel = 3;

    Class defaultType = Pellet.class;

    /**
     * Bands must stay in ascending minLevel order, because setLevel stops at the first band above
     * the level. Each band needs a positive total weight for nextInt.
     */
    List<Band> bands = Arrays.asList(
            new Band(5, Arrays.asList( new Weight(90, Pellet.class), new Weight(10, Blinker.class) )),
            new Band(10, Arrays.asList( new Weight(90, Pellet.class), new Weight(5, Blinker.class), new Weight(5, Wobbler.class) )),
            new Band(15, Arrays.asList( new Weight(85, Pellet.class), new Weight(10, Blinker.class), new Weight(5, Wobbler.class) )),
            new Band(20, Arrays.asList( new Weight(80, Pellet.class), new Weight(10, Blinker.class), new Weight(10, Wobbler.class) ))
            );

    public Spawner() {
        setLevel(1);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;

        Band newBand = null;
        // Keeps the last band whose minLevel is at most level. Level 12 selects the band at 10,
        // and level 3 leaves the band null.
        for(Band b : bands) {
            if(level < b.minLevel)
                break;
            newBand = b;
        }

        currentBand = newBand;
    }

    public int getCount() {
        return countForLevel(level);
    }

    public int countForLevel(int level) {
        // Linear growth: level 1 gives 10 and level 4 gives 10 + 3 * 3 = 19.
        return baseCount + (level - 1) * countPerLevel;
    }

    public Class getType() {
        return typeForLevel(level);
    }
    /**
     * The draw comes from the band chosen by the last setLevel.
     */
    public Class typeForLevel(int level) {
        if(currentBand == null)
            return defaultType;
        else
            return currentBand.pickType();
    }

    static class Band {
        static Random random = new Random();

        int totalWeight = 0;

        public int minLevel;
        public List<Weight> entries;

        public Band(int minLevel, List entries) {
            this.minLevel = minLevel;
            this.entries = entries;
            for(Weight w : this.entries)
                totalWeight += w.weight;
        }

        public Class pickType() {
            int n = random.nextInt(totalWeight);
            return typeForRoll(n);
        }

        /**
         * Subtracts weights in list order until the roll goes negative. With weights 90 and 10, a
         * roll of 92 leaves 2 after the first entry and -8 after the second, so it picks the
         * second type. The trailing return is reached only for rolls at or above the total weight.
         */
        public Class<Pellet> typeForRoll(int roll) {
            for(Weight w : entries) {
                roll -= w.weight;
                if(roll < 0)
                    return w.type;
            }
            return entries.get(entries.size() - 1).type;
        }
    }

    static class Weight {
        public int weight;
        public Class type;
        public Weight(int weight, Class type) {
            this.weight = weight;
            this.type = type;
        }
    }
}
