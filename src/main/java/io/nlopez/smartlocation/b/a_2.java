/*
 * Interface with two no-argument operations, a() and b(), whose behaviour is left to implementers.
 */
package io.nlopez.smartlocation.b;

public interface a_2 {

    void a();

    void b();
}
