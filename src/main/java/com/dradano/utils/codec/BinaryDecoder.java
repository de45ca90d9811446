/*
 * Decoder variant that maps a byte array to a decoded byte array.
 */
package com.dradano.utils.codec;

public abstract interface BinaryDecoder
  extends Decoder
{
  public abstract byte[] decode(byte[] source)
    throws DecoderException;
}
