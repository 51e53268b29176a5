/*
 * Declares an internal helper class with no members or behavior.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.helpers

internal class ResponseHelper

{
}
