/*
 * Stand-in for the MSA OAID SDK's id holder (com.bun.miitmdid.interfaces), handed to
 * IIdentifierListener.OnSupport: getOAID() gives the anonymous device id.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
