/*
 * Persists one import run. It extends the import parameters with the run time, the user who ran
 * it, the category name, the success and failure counts and the error record file name. The user
 * is linked through column user_pid and is left out of JSON.
 */
package org.app.contactsmanager.importer.log;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.app.contactsmanager.importer.ImportParameter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.pellevio.user.User;

/**
 * 导入日志,每次导入一条,带导入参数
 */
@Entity
@Table(name = "cc_importlog")
public class ImportLog extends ImportParameter {
	private long importTime;
	@ManyToOne
	@JoinColumn(name = "user_pid")
	@JsonIgnore
	private User user;
	private String categroyName;
	private int successCnt;
	private int failCnt;
	/**
	 * 以"!"开头时"!"代表程序目录
	 */
	private String errLogFileName;

	/**
	 * 错误记录文件名,保存后调用
	 */
	public String genErrLogFn() {
		// Before the entity is saved, getPid() is null and importTime is used instead. A record
		// with pid 42 gets the name importerr_42.csv only once it has been saved.
		return "importerr_" + (getPid() != null ? getPid() : importTime) + ".csv";
	}

	public long getImportTime() {
		return importTime;
	}

	public void setImportTime(long importTime) {
		this.importTime = importTime;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getCategroyName() {
		return categroyName;
	}

	public void setCategroyName(String categroyName) {
		this.categroyName = categroyName;
	}

	public int getSuccessCnt() {
		return successCnt;
	}

	public void setSuccessCnt(int successCnt) {
		this.successCnt = successCnt;
	}

	public int getFailCnt() {
		return failCnt;
	}

	public void setFailCnt(int failCnt) {
		this.failCnt = failCnt;
	}

	public String getErrLogFileName() {
		return errLogFileName;
	}

	public void setErrLogFileName(String errLogFileName) {
		this.errLogFileName = errLogFileName;
	}
}
