/*
 * Holds a payment outcome as a success flag and a message, both set once in the constructor and
 * read through getters; toString prints both.
 */
package com.de.aligame.core.ui.common;

public class PayResult 
{
	private boolean result;
	private String message;
	
	public PayResult(boolean result, String message) 
	{
		this.result = result;
		this.message = message;
	}
	
	public boolean getResult() 
	{
		return result;
	}
	
	public String getMessage() 
	{
		return message;
	}
	
	
	@Override
	public String toString() 
	{
		return "PayResul [result=" + result + ", msg=" + message + "]";
	}
}
