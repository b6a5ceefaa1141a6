/*
 * JPA entity on table cc_limitcout holding the outbound-call restriction: the restricted numbers
 * as one text in a 16000-length column, and a flag, false by default, that switches the
 * restriction on.
 */
package org.app.blackwhite;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;

// 外呼限制entity
@Entity
@Table(name="cc_limitcout")
public class LimitCallOut extends AbsPojoEntity {

	@Column(length=16000)
	private String nums;	// 存储的是限制外呼号码
	@Column
	private boolean enabled=false;	// 是否启用限制

	
	public String getNums() {
		return nums;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setNums(String nums) {
		this.nums = nums;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
	
}
