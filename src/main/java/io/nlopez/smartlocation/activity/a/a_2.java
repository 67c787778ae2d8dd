/*
 * Holds one interval in milliseconds, set only by the constructor and read through a(). Instances
 * are built with the nested builder a_3, and equality and hashing depend only on that interval.
 */
package io.nlopez.smartlocation.activity.a;

public final class a_2 {

    /**
     * Default configuration, built with the builder's default interval.
     */
    public static final a_2 a = new a_3().a().b();

    private long b;

    a_2(long intervalMillis) {
        this.b = intervalMillis;
    }

    public final long a() {
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        a_2 that = (a_2) o;
        return b == that.b;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit interval into an int by XORing its high and low halves; for 500 the
        // high half is 0, so the hash is 500.
        return (int) (b ^ (b >>> 32));
    }

    public static final class a_3 {
        private long a;

        public final a_3 a() {
            this.a = 500L;
            return this;
        }

        /**
         * If a() was not called first, the interval keeps the field default 0.
         */
        public final a_2 b() {
            return new a_2(a);
        }
    }
}
