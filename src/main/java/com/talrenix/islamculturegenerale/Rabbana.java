/*
 * Holds one entry's text, kept in _ref and read or replaced through the accessors.
 */
package com.talrenix.islamculturegenerale;

public class Rabbana {

	String _ref;
	public Rabbana() {
	
		
	}	
	
	public Rabbana(String ref) {
			this._ref = ref;
	}	
	public String getRef() {
		return _ref;
	}

	
	public void setRef(String ref) {
		this._ref = ref;
	}

	

}
