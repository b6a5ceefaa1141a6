/*
 * Maps uploaded-file metadata to the cc_attach table as a JPA entity, with each row tied to one
 * Contacts record through a many-to-one link. Besides plain accessors, it derives two display
 * strings from the stored byte size and upload time.
 */
package org.app.contactsmanager.attached;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.app.contactsmanager.Contacts;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.hibernate.annotations.Index;

import unnamed.DateFormatter;
import unnamed.TimeUtils;

@Entity
@Table(name = "cc_attach")
public class Attached extends AbsPojoEntity {
	@Column(length = 100)
	@Index(name = "Attached_name_idx")
	private String name;
	@Column(length = 40)
	@Index(name = "Attached_storeName_idx")
	private String storeName;
	@Column
	private long size;
	@Column
	private long uploadTime;
	@Column(length = 500)
	private String memo;
	@Column
	private Long uploader;
	private String uploaderName = "";

	/**
	 * JsonIgnore keeps the owning contact out of JSON, so serializing an attachment does not also
	 * serialize its contact.
	 */
	@JsonIgnore
	@ManyToOne
	private Contacts byContact;

	/**
	 * Integer division truncates rather than rounds: 1536 gives "1 KB" and 5,000,000 gives 4882
	 * KB, then "4 MB". Sizes of a gigabyte or more still print in MB.
	 */
	public String getSize_FMT() {
		if (size < 1024) {
			return size + " B";
		} else if (size < 1024 * 1024) {
			return (size / 1024) + " KB";
		} else {
			return (size / 1024 / 1024) + " MB";
		}
	}

	/**
	 * The stored long is passed through TimeUtils.toDate before DateFormatter formats it.
	 */
	public String getUploadTime_FMT() {
		return DateFormatter.format(TimeUtils.toDate(uploadTime));
	}

	public String getName() {
		return name;
	}

	public String getStoreName() {
		return storeName;
	}

	public long getSize() {
		return size;
	}

	public long getUploadTime() {
		return uploadTime;
	}

	public String getMemo() {
		return memo;
	}

	public Long getUploader() {
		return uploader;
	}

	public String getUploaderName() {
		return uploaderName;
	}

	public Contacts getByContact() {
		return byContact;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setUploadTime(long uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setUploader(Long uploader) {
		this.uploader = uploader;
	}

	public void setUploaderName(String uploaderName) {
		this.uploaderName = uploaderName;
	}

	public void setByContact(Contacts byContact) {
		this.byContact = byContact;
	}

}
