/*
 * JPA entity for table cc_mecallnums that holds a name, a number and a remark as plain strings, is
 * kept in Hibernate's second-level cache with the TRANSACTIONAL strategy, and declares
 * Serializable itself.
 */
package org.app.me;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "cc_mecallnums")
@Cache(usage=CacheConcurrencyStrategy.TRANSACTIONAL)
public class MeCallNums extends AbsPojoEntity implements Serializable {

	private String 名称;
	private String 号码;
	private String 备注;

	public MeCallNums() {
		super();
	}

	public String get名称() {
		return 名称;
	}

	public String get号码() {
		return 号码;
	}

	public String get备注() {
		return 备注;
	}

	public void set名称(String 名称) {
		this.名称 = 名称;
	}

	public void set号码(String 号码) {
		this.号码 = 号码;
	}

	public void set备注(String 备注) {
		this.备注 = 备注;
	}
}
