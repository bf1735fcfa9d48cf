/*
 * Stand-in for the MSA OAID SDK's listener (com.bun.miitmdid.interfaces): receives the device's
 * anonymous id from MdidSdkHelper.InitSdk.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
