// Stands in for the MSA device-id supplier; the stand-in never hands one out.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
