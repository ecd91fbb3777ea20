/*
 * Looks up a fixed pair of x and y fractions for a smaller set of location codes than Flags
 * covers, and gives (0, 0) for any other code.
 */
package com.selrorex.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class MapPointPositions {

    /**
     * Every stored coordinate lies between 0 and 1, and codes are matched exactly, including case.
     */
    private static final Map<String, Position> positions = new HashMap<String, Position>() {{
        put("BG", new Position(0.5159, 0.3899));
        put("CA", new Position(0.2317, 0.3477));
        put("CZ", new Position(0.4894, 0.3411));
        put("FR", new Position(0.4536, 0.3518));
        put("DE", new Position(0.4816, 0.3218));
        put("HK", new Position(0.7946, 0.4859));
        put("IE", new Position(0.4288, 0.3195));
        put("IT", new Position(0.4844, 0.3921));
        put("LT", new Position(0.5133, 0.3017));
        put("LU", new Position(0.4675, 0.3458));
        put("LV", new Position(0.5128, 0.2867));
        put("NL", new Position(0.4614, 0.3233));
        put("RO", new Position(0.5187, 0.3730));
        put("RU", new Position(0.5492, 0.2829));
        put("SG", new Position(0.7709, 0.6220));
        put("ZA", new Position(0.5033, 0.8233));
        put("SE", new Position(0.4917, 0.2717));
        put("CH", new Position(0.4694, 0.3608));
        put("UA", new Position(0.5343, 0.3340));
        put("GB", new Position(0.4466, 0.3289));
        put("US", new Position(0.2217, 0.4015));
    }};

    private MapPointPositions() {
    }

    @NonNull
    public static Position getPosition(@Nullable String countryCode) {
        // A null code misses because no null key is stored. Each miss returns a new (0, 0)
        // Position, while a hit returns the shared stored instance, which callers cannot change
        // because Position exposes only getters.
        return positions.containsKey(countryCode) ? positions.get(countryCode) : new Position(0, 0);
    }

    public static class Position {
        private double xPos;
        private double yPos;

        public Position(double xPos, double yPos) {
            this.xPos = xPos;
            this.yPos = yPos;
        }

        public double getxPos() {
            return xPos;
        }

        public double getyPos() {
            return yPos;
        }
    }
}
