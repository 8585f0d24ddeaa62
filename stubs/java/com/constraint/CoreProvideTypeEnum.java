/*
 * Stand-in for the SingSound (先声) SDK's choice of evaluation core: the cloud service or the
 * on-device one.
 */
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD,
    NATIVE
}
