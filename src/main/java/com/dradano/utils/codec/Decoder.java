/*
 * Generic contract for turning an encoded object into its decoded form.
 */
package com.dradano.utils.codec;

public abstract interface Decoder
{
  public abstract Object decode(Object source)
    throws DecoderException;
}
