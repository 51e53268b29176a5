/*
 * Lists the five selectable configuration names, from Prod through Dev.
 */
package com.galvemex.distancesupport.common.dto;

public enum DefaultConfiguration {
    Prod,
    Test,
    ChinaProd,
    ChinaTest,
    Dev
}
