/*
 * Stops a recording that is still running on the channel when it hangs up. It acts only when the
 * status is not stopped and the recording handle is positive. The stop goes through CallRecorder
 * with the channel's file name and the licensee's audio quality and HTTP URL. An exception is
 * printed and not rethrown, so other hang-up listeners are unaffected.
 */
package org.garrobex.event.logic;

import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.enums.LuYinAction;
import org.brisarex.enums.LuYinZhuangTai;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.HangUpListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CallRecorder;
import unnamed.Licensee;

public class CallAudioRecordStopLogic implements HangUpListener {
	private static final Logger logger = LoggerFactory.getLogger(CallAudioRecordStopLogic.class);
	
	public CallAudioRecordStopLogic() { }

	/*
	 * 若正在录音，
	 * 则 停止录音即可
	 */
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		
		ChannelStatus status = channel.get通道状态();
		
		// A handle of 0 or less means no recorder was opened, so no stop is sent.
		if(status != null 
				&& status.get录音状态() != LuYinZhuangTai.已停止 
				&& status.get录音句柄() > 0) {
			try {
				CallRecorder.execute(channel, LuYinAction.停止, status.get录音句柄(),
						0, channel.get录音文件名(), 
						Licensee.current.getAudioQuality(), Licensee.current.getHttpUrl());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
