package com.galvemex.communicationtypes.controller

/**
 * A generated structure: its fields written back to back, in declaration order and width.
 */
interface StructureType : ByteSerializable
