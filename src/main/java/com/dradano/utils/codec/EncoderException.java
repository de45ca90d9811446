/*
 * Checked exception for encoding failures, offering the four usual Exception constructors; each
 * one also calls InstantFixClassMap.get with a fixed id pair and ignores the result.
 */
package com.dradano.utils.codec;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class EncoderException extends Exception
{
  public static final long serialVersionUID = 1L;
  
  public EncoderException()
  {
    // No super call is written, so Exception() runs implicitly, leaving message and cause null.
    InstantFixClassMap.get(7214, 54979);
  }
  
  public EncoderException(String message)
  {
    super(message);
    InstantFixClassMap.get(7214, 54980);
  }
  
  public EncoderException(String message, Throwable cause)
  {
    super(message, cause);
    InstantFixClassMap.get(7214, 54981);
  }
  
  public EncoderException(Throwable cause)
  {
    super(cause);
    InstantFixClassMap.get(7214, 54982);
  }
}
