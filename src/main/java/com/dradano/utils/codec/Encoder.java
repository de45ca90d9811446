/*
 * Generic contract for turning an object into its encoded form.
 */
package com.dradano.utils.codec;

public abstract interface Encoder
{
  public abstract Object encode(Object source)
    throws EncoderException;
}
