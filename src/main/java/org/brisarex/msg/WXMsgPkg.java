/*
 * Holds one message record (an open id, a client IP, an EWXMsgType, named arguments, a result and
 * a timestamp) and converts it to and from JSON text through JsonMapper.
 */
package org.brisarex.msg;

import java.util.Date;
import java.util.Map;

import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EWXMsgType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.JsonMapper;

public class WXMsgPkg extends AbsPojoEntity{
	
	private static final Logger logger = LoggerFactory.getLogger(WXMsgPkg.class);
	
	private String wxOpenId;
	private String clientIp;
	private EWXMsgType msgType;
	private Map<String,Object> args;
	private Object result;
	/**
	 * Defaults to the moment of creation; setTime replaces it.
	 */
	private Date time = new Date();
	
	/**
	 * 反序列化消息包
	 * @param msg 一个序列化结果字符串
	 * @return 返回对应消息的消息包实例，失败为null
	 */
	public static WXMsgPkg deserialize(String msg){
		WXMsgPkg mpt=null;
		try {
			// Returns null after logging when parsing throws, so callers must check the result.
			mpt=JsonMapper.fromJson(msg, WXMsgPkg.class);
		} catch (Exception ex) {
			logger.error("", ex);
		}
		return mpt;
	}
	
	/**
	 * 序列化消息包
	 * @return json字符串
	 */
	@Override
	public String toString(){
		// Unlike deserialize, this has no try block, so any exception from the mapper reaches the
		// caller.
		return JsonMapper.toJson(this);
	}

	public String getWxOpenId() {
		return wxOpenId;
	}

	public String getClientIp() {
		return clientIp;
	}

	public EWXMsgType getMsgType() {
		return msgType;
	}

	public Map<String, Object> getArgs() {
		return args;
	}

	public Object getResult() {
		return result;
	}

	public Date getTime() {
		return time;
	}

	public void setWxOpenId(String wxOpenId) {
		this.wxOpenId = wxOpenId;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setMsgType(EWXMsgType msgType) {
		this.msgType = msgType;
	}

	public void setArgs(Map<String, Object> args) {
		this.args = args;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setTime(Date time) {
		this.time = time;
	}

}
