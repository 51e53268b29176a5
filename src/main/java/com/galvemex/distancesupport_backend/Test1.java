/*
 * Provides one stateless method whose result is always false.
 */
package com.galvemex.distancesupport_backend;

public class Test1 {
    public boolean returnfalse(){
        return false;
    }
}
