package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.DocumentStudioException;

public class XDEException extends DocumentStudioException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a new <code>XDEException</code> 
	 */
	public XDEException() {}
	
	/**
	 * Exception with error message
	 * @param message reason for creating exception
	 */
	public XDEException(String message) {
		super(message);
	}
	
}
