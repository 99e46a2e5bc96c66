/*
 * Common base of the answer types, holding the result code and message; it is Serializable so that
 * subclasses can be serialized whole.
 */
package com.tortatix.bean;

import java.io.Serializable;

/**
 * Base of every server answer: code 0 is success, 102 to 104 are token errors.
 */
public class ResData implements Serializable {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
