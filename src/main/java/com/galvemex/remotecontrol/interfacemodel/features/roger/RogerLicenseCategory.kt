/*
 * Enumerates the categories a Roger license can belong to.
 */
package com.galvemex.remotecontrol.interfacemodel.features.roger

enum class RogerLicenseCategory {
    Undefined,
    Adult,
    School
}
