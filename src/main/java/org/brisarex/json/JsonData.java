/*
 * Wraps a service reply as a success flag, an optional total record count and a payload. It is
 * built either directly from a flag and data or by parsing JSON text, including the body of an
 * HTTP response. Parse failures are logged and yield null.
 */
package org.brisarex.json;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.HttpResponse;
import unnamed.JsonMapper;

/**
 * JSON数据格式类.
 */
public class JsonData extends AbsPojoEntity{
	
	private static final Logger logger = LoggerFactory.getLogger(JsonData.class);
	
	/**
	 * The annotation excludes it from JSON, so it is neither written out nor read in.
	 */
	@JsonIgnore
	private long pid;
	
	private boolean success;//请求成功或是失败的标识
	private Integer totalCount;//全部记录数
	private Object data;//请求返回的数据，封装在其中
	
	/**
     * 获取JsonData的便捷方法.
     */
	public static JsonData getInstance(boolean flag,Object data) {
    	JsonData jd = new JsonData();
    	jd.setSuccess(flag);
    	jd.setData(data);
        return jd;
    }

	/**
	 * 获取JsonData的便捷方法.
	 * 
	 * @param jsondata
	 *            Json数据列表.
	 */
	public static JsonData getInstance(String jsondata) {
		JsonData jd = null;
		try {
			jd = JsonMapper.fromJson(jsondata, JsonData.class);
		} catch (Exception ex) {
			logger.error("", ex);
		}
		return jd;
	}
	
	public static JsonData getInstance(HttpResponse resp){
		JsonData jd = null;
		// A null response or a blank body returns null without attempting a parse.
		if(resp!=null&&StringUtils.isNotBlank(resp.body)){
			jd=getInstance(resp.body);
		}
		return jd;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
