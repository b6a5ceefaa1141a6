/*
 * Carries one message between users as a JSON-serialisable envelope: creation time, source kind
 * and user, target kind and user, a data type, a name and a payload. Because the constructor is
 * private, code outside this class builds packages through getInstance, which fixes the type to
 * TXT. toString turns the package into JSON, toCharBuffer URL-encodes that JSON for queueing, and
 * deserialize parses the JSON form back into a package.
 */
package org.brisarex.msg;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.CharBuffer;
import java.util.Date;

import org.brisarex.IProGuardIngore;
import org.brisarex.enums.XiaoXiLeiXing;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.JsonMapper;

/**
 * 消息传输类
 */
public class MessagePackage implements Serializable,IProGuardIngore{
	
	private static final Logger logger = LoggerFactory.getLogger(MessagePackage.class);
	
	/**
	 * 消息发送的时间的格林威治毫秒表示
	 */
	private long time = new Date().getTime();//发送消息的时间的格林威治毫秒数，用来自行计算出具体的时间
	private XiaoXiYuan msgSource;//消息来源
	private Long sourceUserPid;
	private XiaoXiMuBiao msgTarget;//消息目标
	private Long targetUserPid;//消息接收的用户的用户标识
	private XiaoXiLeiXing msgType;//消息包中的数据的类型
	private String msgName;//消息名称，用来命名消息以达到区分消息的目的
	private Object msgData;
	
	private MessagePackage(){}
	
	/**
	 * 借助该方法可以创建针对消息的消息包的实例
	 * @param sourceUserPid 用户的来源用户的用户标识
	 * @param msgSource 消息的来源，用来制定该消息的详细来源
	 * @param msgTarget 消息的目标类型，用来明确发送消息的目标类型
	 * @param targetUserPid 消息接收的用户的用户标识，需要与msgTarget匹配
	 * @param msgName 消息名称，用来具体制定消息以达到区分消息的目的
	 * @param msgBody 具体的消息
	 * @return 按照参数构造的消息包
	 */
	public static MessagePackage getInstance(Long sourceUserPid,XiaoXiYuan msgSource,
			XiaoXiMuBiao msgTarget,Long targetUserPid,String msgName,Object msgBody){
		MessagePackage msg = new MessagePackage();
		msg.setMsgSource(msgSource);
		msg.setSourceUserPid(sourceUserPid);
		msg.setMsgTarget(msgTarget);
		msg.setTargetUserPid(targetUserPid);
		msg.setMsgType(XiaoXiLeiXing.TXT);
		msg.setMsgName(msgName);
		msg.setMsgData(msgBody);
		return msg;
	}
	
	/**
	 * 序列化消息包
	 * @return json字符串
	 */
	@Override
	public String toString(){
		// Returns an empty string, not null, when JSON conversion throws; the error is logged.
		String sRet = "";
		try {
			sRet=JsonMapper.toJson(this);
		} catch (Exception e) {
			logger.error("", e);
		}
		return sRet;
	}
	
	/**
	 * 序列化消息包
	 * @return 加入消息队列的字符串Buffer
	 */
	public CharBuffer toCharBuffer(){
		CharBuffer cb = null;
		try {
			// URLEncoder writes spaces as + and a literal + as %2B, so replacing + afterwards
			// changes only spaces: a b+c becomes a%20b%2Bc. On any failure null is returned.
			cb = CharBuffer.wrap(URLEncoder.encode(toString(),"UTF-8").replace("+", "%20"));
		} catch (Exception e) {
			logger.error("", e);
		}
		return cb;
	}
	
	/**
	 * 反序列化消息包
	 * @param msg 一个序列化结果字符串
	 * @return 返回对应消息的消息包实例，失败为null
	 */
	public static MessagePackage deserialize(String msg){
		MessagePackage mpt = null;
		try {
			// Returns null, after logging, whenever the mapper throws on the given text.
			mpt=JsonMapper.fromJson(msg, MessagePackage.class);
		} catch (Exception ex) {
			logger.error("", ex);
		}
		return mpt;
	}

	public long getTime() {
		return time;
	}

	public XiaoXiYuan getMsgSource() {
		return msgSource;
	}

	public Long getSourceUserPid() {
		return sourceUserPid;
	}

	public XiaoXiMuBiao getMsgTarget() {
		return msgTarget;
	}

	public Long getTargetUserPid() {
		return targetUserPid;
	}

	public XiaoXiLeiXing getMsgType() {
		return msgType;
	}

	public String getMsgName() {
		return msgName;
	}

	public Object getMsgData() {
		return msgData;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setMsgSource(XiaoXiYuan msgSource) {
		this.msgSource = msgSource;
	}

	public void setSourceUserPid(Long sourceUserPid) {
		this.sourceUserPid = sourceUserPid;
	}

	public void setMsgTarget(XiaoXiMuBiao msgTarget) {
		this.msgTarget = msgTarget;
	}

	public void setTargetUserPid(Long targetUserPid) {
		this.targetUserPid = targetUserPid;
	}

	public void setMsgType(XiaoXiLeiXing msgType) {
		this.msgType = msgType;
	}

	public void setMsgName(String msgName) {
		this.msgName = msgName;
	}

	public void setMsgData(Object msgData) {
		this.msgData = msgData;
	}

}
