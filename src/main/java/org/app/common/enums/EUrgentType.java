/*
 * Four constants whose values 1 to 4 equal ordinal()+1.
 */
package org.app.common.enums;

public enum EUrgentType {
	普通(1),不紧急(2),已完成(3),紧急(4);
	private final long value;
	public long getValue(){
		return value;
	}
	EUrgentType(long v){
		this.value=v;
	}
}
