package com.alvivel.androiddsr;

/*
 * Wrapper for DSR Result 
 */
public class DSRResult {
	public int errorCode;
	public String result;

}
