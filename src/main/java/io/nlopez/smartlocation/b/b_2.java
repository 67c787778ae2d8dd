package io.nlopez.smartlocation.b;

/**
 * Logger used by the location providers; c_2 creates a logging or a NOOP one.
 */
public interface b_2 {

    void a(Throwable exception, String message, Object... args);

    void a(String message, Object... args);

    void b(String message, Object... args);

    void c(String message, Object... args);

    void d(String message, Object... args);
}
