/*
 * Pairs a start offset with a count. Both are stored as given, with no check that either is
 * non-negative, and the getters and toString return them unchanged.
 */
package com.galvemex.monitoring;

/**
 * Wrapper for an array context.
 */
public final class MOArrayContext {
  final int startOffset;
  final int count;

  public MOArrayContext(final int startOffset, final int count) {
    this.startOffset = startOffset;
    this.count = count;
  }

  public int getStartOffset() {
    return this.startOffset;
  }

  public int getCount() {
    return this.count;
  }

  @Override
  public String toString() {
    return "MOArrayContext{startOffset=" + this.startOffset + ",count=" + this.count + "}";
  }
}
