/*
 * Holds the DTMF dialing settings, with defaults and per-character pause lengths. setDtmf参数
 * overwrites them from a pipe-separated string. toString writes them back in the same field order,
 * so its output can be passed back to the setter.
 */
package org.talletra;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.brisarex.db.AbsPojoEntity;

public class DtmfParameter extends AbsPojoEntity {
	
	protected Integer 拨号前等待时长 = 50;
	
	protected Integer 按键时长 = 75;
	
	protected Integer 按键间隔时长 = 75;
	
	protected Integer 按键音量 = 100;
	
	protected String 拨号结束符 = "#";
	
	/**
	 * An anonymous HashMap subclass pre-filled with two pause characters: lower-case 'p' maps to
	 * 500 and upper-case 'P' to 1000.
	 */
	protected Map<Character, Integer> 暂停符时长表 = new HashMap<Character, Integer>() {{
		put('p',  500);
		put('P', 1000);
	}};
	
	/*
	 * 按键时长|按键间隔时长|拨号结束符|按键音量|拨号前等待时长
	 */
	public void setDtmf参数(String str) {
		if(StringUtils.isNotBlank(str)) {
			// Spaces are removed before splitting. For example, "100 | 80 | *" gives three fields,
			// which set key length 100, interval 80 and terminator "*", and leave volume at 100
			// and pre-dial wait at 50.
			String[] args = str.trim().replace(" ", "").split("\\|");
			if(args != null && args.length > 0) {
				if(args.length >= 1) {
					// isNumeric accepts digits only, so a sign, decimal point or other text leaves
					// the previous value unchanged.
					if(StringUtils.isNotBlank(args[0]) && StringUtils.isNumeric(args[0])) {
						this.按键时长 = Integer.parseInt(args[0]);
					}
				}
				if(args.length >= 2) {
					if(StringUtils.isNotBlank(args[1]) && StringUtils.isNumeric(args[1])) {
						this.按键间隔时长 = Integer.parseInt(args[1]);
					}
				}
				if(args.length >= 3) {
					// The terminator is taken as written, without a check. "75|75||100" sets an
					// empty terminator, but a trailing empty field is dropped by split and leaves
					// the terminator unchanged.
					this.拨号结束符 = args[2];
				}
				if(args.length >= 4) {
					if(StringUtils.isNotBlank(args[3]) && StringUtils.isNumeric(args[3])) {
						this.按键音量 = Integer.parseInt(args[3]);
					}
				}
				if(args.length >= 5) {
					if(StringUtils.isNotBlank(args[4]) && StringUtils.isNumeric(args[4])) {
						this.拨号前等待时长 = Integer.parseInt(args[4]);
					}
				}
			}
		}
	}
	
	@Override
	public String toString() {
		// Field order matches the positions read by setDtmf参数: key length, interval, terminator,
		// volume, pre-dial wait.
		return 按键时长 + "|" + 按键间隔时长 + "|" + 拨号结束符 + "|" + 按键音量 + "|" + 拨号前等待时长;
	}
	
	public Integer get拨号前等待时长() {
		return 拨号前等待时长;
	}

	public Integer get按键时长() {
		return 按键时长;
	}

	public Integer get按键间隔时长() {
		return 按键间隔时长;
	}

	public Integer get按键音量() {
		return 按键音量;
	}
	
	public String get拨号结束符() {
		return 拨号结束符;
	}

	public Map<Character, Integer> get暂停符时长表() {
		return 暂停符时长表;
	}
}
