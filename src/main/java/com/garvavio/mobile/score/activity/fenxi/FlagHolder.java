/*
 * Holds one boolean flag, which is false unless it is set through the one-argument constructor.
 */
package com.garvavio.mobile.score.activity.fenxi;

class FlagHolder {
	boolean enabled;
	
	public boolean getEnabled(){
		return enabled;
	}
	
	public FlagHolder(){
		
	}
	
	public FlagHolder(boolean enabled){
		this.enabled = enabled;
	}
}
