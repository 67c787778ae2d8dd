/*
 * Chooses, from a single flag, between a logger that writes to Android's Log and one that discards
 * every call. Both nested classes implement the same logger interface b_2, so callers keep one
 * reference type whatever the flag. The writing variant formats the message only when arguments
 * are given and tags each line with the name of the method that called the logger.
 */
package io.nlopez.smartlocation.b;

import android.util.Log;

/**
 * Static factory to create loggers
 */
public final class c_2 {
    /**
     * Factory method
     *
     * @param enabled create a log if true, creates a NOOP logger otherwise
     * @return a logger
     */
    public static io.nlopez.smartlocation.b.b_2 a(boolean enabled) {
        if (enabled) {
            return new a_2();
        } else {
            return new b_2();
        }
    }

    /**
     * Every method ignores its arguments, so disabled logging does no formatting and no stack
     * inspection.
     */
    private static final class b_2 implements io.nlopez.smartlocation.b.b_2 {
        @Override
        public void a(Throwable exception, String message, Object... args) {
            // NoOp
        }

        @Override
        public void a(String message, Object... args) {
            // NoOp
        }

        @Override
        public void b(String message, Object... args) {
            // NoOp
        }

        @Override
        public void c(String message, Object... args) {
            // NoOp
        }

        @Override
        public void d(String message, Object... args) {
            // NoOp
        }
    }

    private static final class a_2 implements io.nlopez.smartlocation.b.b_2 {
        // name of the method that called the logger, used as the log tag
        private static String a() {
            final Exception e = new Exception();
            // Stack index 0 is this method and 1 is the logging method that called it, so 2 is the
            // logger's caller. Calling a() from any other depth would give the wrong tag.
            return e.getStackTrace()[2].getMethodName();
        }

        private static String e(String format, Object... args) {
            // Without arguments the message is returned unformatted, so a literal "%" in it cannot
            // make String.format throw.
            if (args.length == 0) {
                return format;
            } else {
                return String.format(format, args);
            }
        }

        @Override
        public void a(String message, Object... args) {
            Log.d(a(), e(message, args));
        }

        @Override
        public void b(String message, Object... args) {
            Log.i(a(), e(message, args));
        }

        @Override
        public void c(String message, Object... args) {
            Log.w(a(), e(message, args));
        }

        @Override
        public void d(String message, Object... args) {
            Log.e(a(), e(message, args));
        }

        @Override
        public void a(Throwable exception, String message, Object... args) {
            Log.e(a(), e(message, args), exception);
        }
    }
}
