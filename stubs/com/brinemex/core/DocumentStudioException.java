// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core;

public class DocumentStudioException extends Exception {

	private static final long serialVersionUID = 1L;

	public DocumentStudioException() {}

	public DocumentStudioException(String message) {
		super(message);
	}
}
