package io.nlopez.smartlocation.geofencing.a;

/**
 * Describes one circular geofence: a request id, centre latitude and longitude, radius, expiration
 * in milliseconds, transition-type flags and a loitering delay. Instances come only from the
 * nested builder a_3, whose setters return the builder for chaining, and whose a() copies the
 * current values into a new object.
 */
public final class a_2 {
    private String a;
    private double b;
    private double c;
    private float d;
    private long e;
    private int f;
    private int g;

    private a_2(String requestId, double latitude, double longitude, float radius, long expirationMillis, int transitionTypes, int loiteringDelay) {
        this.a = requestId;
        this.b = latitude;
        this.c = longitude;
        this.d = radius;
        this.e = expirationMillis;
        this.f = transitionTypes;
        this.g = loiteringDelay;
    }

    public static final class a_3 {
        private String a;
        private double b;
        private double c;
        private float d;
        private long e;
        private int f;
        private int g;

        /**
         * Only the request id is passed here; fields never set stay at 0.
         */
        public a_3(String requestId) {
            this.a = requestId;
        }

        /**
         * The setters are overloads told apart by parameter type alone. a(100) picks a(int) and
         * sets the transition types, not the radius, and b(5) sets the loitering delay, not the
         * longitude, so write 100f or 100L where those are meant.
         */
        public final a_3 a(double latitude) {
            this.b = latitude;
            return this;
        }

        public final a_3 b(double longitude) {
            this.c = longitude;
            return this;
        }

        public final a_3 a(float radius) {
            this.d = radius;
            return this;
        }

        public final a_3 a(long expirationMillis) {
            this.e = expirationMillis;
            return this;
        }

        public final a_3 a(int transitionTypes) {
            this.f = transitionTypes;
            return this;
        }

        public final a_3 b(int loiteringDelay) {
            this.g = loiteringDelay;
            return this;
        }

        public final a_2 a() {
            return new a_2(a, b, c, d, e, f, g);
        }
    }
}
