package com.ibm.iif.mediation;

import java.io.Serializable;

/**
 * One measurement column of an operation; serializable so that OperationBO's array of them is
 * part of its serialized form.
 */
public class MeaurementColumnDetails implements Serializable {
	/**
	 * Fixed version keeps serialized forms readable across compatible edits.
	 */
	private static final long serialVersionUID = 1L;
}
