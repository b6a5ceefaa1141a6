/*
 * Maps a cc_smstpl message template with a name and a body in a column of length 1000; SmsNotice
 * links to one and requires it for some trigger types.
 */
package org.app.sms;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;

@Entity
@Table(name = "cc_smstpl")
public class SmsTpl extends AbsPojoEntity implements Serializable {

	private String 名称;

	@Column(length=1000)
	private String 内容;

	public String get名称() {
		return 名称;
	}

	public String get内容() {
		return 内容;
	}

	public void set名称(String 名称) {
		this.名称 = 名称;
	}

	public void set内容(String 内容) {
		this.内容 = 内容;
	}

}
