/*
 * Base class for entities that gives each one a generated Long pid and builds equality and hashing
 * on it.
 */
package org.brisarex.db;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.Hibernate;

/**
 * 所有实体的基类,提供自增主键pid.
 */
@MappedSuperclass
public abstract class AbsPojoEntity {

	@Id
	@GeneratedValue
	@Column(name = "pid")
	private Long pid;

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	/**
	 * 两者pid都不为空时按pid比较,否则按对象本身比较.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Hibernate.getClass unwraps lazy proxies, so a proxy and a loaded entity of the same
		// class compare by pid. An unsaved object with a null pid equals only itself.
		if (!(obj instanceof AbsPojoEntity) || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
			return false;
		}
		Long p1 = getPid();
		Long p2 = ((AbsPojoEntity) obj).getPid();
		return p1 != null && p2 != null && p1.equals(p2);
	}

	@Override
	public int hashCode() {
		Long p = getPid();
		// The identity hash is used until a pid is assigned, so the hash changes once save sets
		// the pid.
		return p != null ? p.hashCode() : System.identityHashCode(this);
	}
}
