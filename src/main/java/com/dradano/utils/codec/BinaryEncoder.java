/*
 * Encoder variant that maps a byte array to an encoded byte array.
 */
package com.dradano.utils.codec;

public abstract interface BinaryEncoder
  extends Encoder
{
  public abstract byte[] encode(byte[] source)
    throws EncoderException;
}
