/*
 * Checked exception for decoding failures, offering the four usual Exception constructors; each
 * one also calls InstantFixClassMap.get with a fixed id pair and ignores the result.
 */
package com.dradano.utils.codec;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class DecoderException extends Exception
{
  public static final long serialVersionUID = 1L;
  
  public DecoderException()
  {
    // No super call is written, so Exception() runs implicitly, leaving message and cause null.
    InstantFixClassMap.get(7215, 54983);
  }
  
  public DecoderException(String message)
  {
    super(message);
    InstantFixClassMap.get(7215, 54984);
  }
  
  public DecoderException(String message, Throwable cause)
  {
    super(message, cause);
    InstantFixClassMap.get(7215, 54985);
  }
  
  public DecoderException(Throwable cause)
  {
    super(cause);
    InstantFixClassMap.get(7215, 54986);
  }
}
